/*
 * Runs the checkout step of a home delivery order: it reads a delivery variant and address from
 * the fragment arguments, shows costs, the address, a delivery date spinner and a product list,
 * and passes user actions to the injected presenter. The presenter answers through the view
 * methods to switch loading and error states, replace the variant, report promo code checks and
 * start payment. Payment has two steps: startYooKassa stores orderId and launches tokenization
 * with request 300, and onActivityResult hands the token to the presenter. The presenter's reply
 * arrives in checkPaymentStatus, which either leaves through navigateBack or starts 3-D Secure
 * with request 301, whose result reaches the presenter again. orderId is the state these steps
 * share, and setupViews needs variant and deliveryAddress to be assigned before it runs.
 */
package ru.pelvonor.farmakopeika.ui.main.homedelivery

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.homedelivery.createorder.CardNumberConsumer
import app.homedelivery.createorder.CreateOrderDeliveryView
import app.navigation2.BasketScreen
import app.navigation2.CardAbsentScreen
import app.navigation2.CardSelectForResultScreen
import app.navigation2.CreateOrderDeliveryScreen
import app.navigation2.DeliveryAddressScreen
import app.navigation2.OrderCheckScreen
import app.navigation2.OrderScreen
import app.navigation.BaseFragment
import app.ui.links.LinkTouchMovementMethod
import app.navigation.view.CheckableSpinnerAdapter
import app.navigation.view.PaymentErrorDialog
import app.fragment.TabContainerFragment
import app.ui.deliveryorder.ApplyPromoClickListener
import app.ui.deliveryorder.PromoTextWatcher
import app.ui.deliveryorder.PromocodeApplyListener
import app.order.variant.ProductItemInflater
import app.order.variant.ProductItemSetup
import app.order.variant.ProductMatcher
import ui.variant.details.StatusFilter
import ui.variant.details.StatusInfo
import ui.variant.details.StatusItemInflater
import ui.variant.details.StatusViewSetup
import app.payment.startYooKassa as initYooKassa
import app.payment.start3DsPayment
import app.common.view.formatCurrencyDefault
import app.common.view.hide
import app.common.view.setPromocodeActive
import app.common.view.setPromocodeError
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import kotlinx.android.synthetic.main.fragment_create_order_delivery.*
import kotlinx.android.synthetic.main.fragment_create_order_delivery.view.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Card
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress
import ru.pelvonor.farmakopeika.domain.models.DeliveryOrderPay
import ru.pelvonor.farmakopeika.domain.models.Faq
import ru.pelvonor.farmakopeika.domain.models.PaymentStatus
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment
import ru.evtatia.sdk.kassa.payments.Checkout
import unnamed.PromocodeClickListener
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer as DslListAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import android.view.ViewGroup
import ru.pelvonor.farmakopeika.domain.models.Product

/**
 * Implements CreateOrderDeliveryView, so the presenter drives the screen only through the
 * overridden view methods below, while the fragment calls the presenter directly from its click
 * listeners.
 */
class CreateOrderDeliveryFragment : BaseFragment(), CreateOrderDeliveryView {

    // Screens 480 px wide use the hdpi layout; computed once
    private val layoutResId: Int by lazy {
        val point = Point()
        // getSize fills the point with the display size in pixels, so the check compares pixels
        // and not dp; requireActivity means the first read must happen while the fragment is
        // attached.
        requireActivity().windowManager.defaultDisplay.getSize(point)
        if (point.x == 480) R.layout.fragment_create_order_delivery_hdpi else R.layout.fragment_create_order_delivery
    }

    /**
     * The key is taken from a FragmentScreen built around CreateOrderDeliveryScreen, so it matches
     * the key the router uses for this screen.
     */
    override val screenName: String = FragmentScreen(null, fragmentCreator = CreateOrderDeliveryScreen.INSTANCE).screenKey

    @InjectPresenter
    lateinit var presenter: CreateOrderDeliveryPresenter

    /**
     * The init block fills the field from the app component at construction, so presenter is set
     * before any lifecycle callback runs.
     */
    init {
        presenter = App.instance.appComponent.provideCreateOrderDeliveryPresenter()
    }

    /**
     * Found in onAttach through the activity's findViewById, which returns null when the activity
     * has no bottomBar view, hence the nullable type and the safe calls.
     */
    private var bottomNavigation: AHBottomNavigation? = null

    /**
     * Two delegates share one list of Any: StatusInfo rows use item_status_delegate and Product
     * rows use item_create_order_home_delivery. Each row goes to the delegate whose matcher
     * accepts it, and the casts fit the singleton objects to the DSL's lambda types.
     */
    private val adapter: com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<Any>> by lazy {
        com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<Any>>(
            DslListAdapterDelegate<StatusInfo, Any>(
                R.layout.item_status_delegate,
                StatusFilter.INSTANCE as (Any, List<Any>, Int) -> Boolean,
                block = StatusViewSetup.INSTANCE as AdapterDelegateLayoutContainerViewHolder<StatusInfo>.() -> Unit,
                layoutInflater = StatusItemInflater.INSTANCE as (ViewGroup, Int) -> View
            ),
            DslListAdapterDelegate<Product, Any>(
                R.layout.item_create_order_home_delivery,
                ProductMatcher.INSTANCE,
                block = ProductItemSetup.INSTANCE,
                layoutInflater = ProductItemInflater.INSTANCE
            )
        )
    }

    @JvmField var variant: VariantDelivery? = null
    @JvmField var deliveryAddress: DeliveryAddress? = null
    /**
     * Set only in startYooKassa, then read by the payment result handling and by navigateBack.
     */
    private var orderId: Int? = null

    /**
     * A public field that listener classes receiving this fragment can read; onPromocodeChecked
     * sends it to the presenter on success.
     */
    @JvmField var promoCode: String? = null
    /**
     * 0 until the first promo check, then 1 to 6 as mapped in onPromocodeChecked.
     */
    private var promoStatus: Int = 0

    /**
     * Called from onViewCreated and again from updateVariant, so every call sets the click
     * listeners again, replacing the previous ones, and rewrites the texts from the current
     * variant and address.
     */
    private fun setupViews() {
        rvOrderDelivery.layoutManager = LinearLayoutManager(requireContext())
        // With nested scrolling off, the list moves with the surrounding nestedScroll instead of
        // scrolling on its own.
        rvOrderDelivery.isNestedScrollingEnabled = false
        rvOrderDelivery.adapter = adapter

        layoutError.btnRepeat.setOnClickListener {
            presenter.router?.backTo(FragmentScreen(null, fragmentCreator = BasketScreen.instance))
        }

        btnStartCheckout.setOnClickListener {
            presenter.sendOrder(
                variant,
                deliveryAddress,
                variant?.deliveryVariants?.entries?.firstOrNull {
                    // Sends the key whose value equals the spinner text. Example: deliveryVariants
                    // {"d1" to "Mon", "d2" to "Tue"} with "Tue" selected gives "d2". With no match
                    // the first key is used, and with an empty map the fallback is the string
                    // "null". Equal values resolve to the first entry.
                    it.value == includeCreateOrderDelivery.spinnerDeliveryDate.selectedItem.toString()
                }?.key ?: variant?.deliveryVariants?.keys?.firstOrNull().toString(),
                promoCode
            )
        }

        ivOpenFaq.setOnClickListener {
            presenter.onOpenFaq(
                Faq(getString(R.string.faq_delivery_question), variant?.deliveryCostInfo ?: "")
            )
        }

        includeCreateOrderDelivery.tvChangeAddress.setOnClickListener {
            presenter.router?.backTo(FragmentScreen(null, fragmentCreator = DeliveryAddressScreen.instance))
        }

        includeCreateOrderDelivery.tvOrderAddress.text = deliveryAddress?.streetAndBuilding
        // The comment line is shown only when the comment is neither null nor empty.
        includeCreateOrderDelivery.tvOrderComment.visibility =
            if (deliveryAddress?.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
        includeCreateOrderDelivery.tvOrderComment.text = deliveryAddress?.comment

        // A null variant or productsCost leaves the text null; the total below uses the same path
        // with the other formatter flag.
        tvOrderGoodsCost.text =
            variant?.productsCost?.toFloat()?.formatCurrencyDefault(false)
        // The is Float check is false for null, so both null and 0f show the free label. Example:
        // 150f is formatted, and 0f shows the free label.
        tvOrderDeliveryCost.text = if (variant?.deliveryCost is Float) {
            if (variant?.deliveryCost != 0f) variant?.deliveryCost?.formatCurrencyDefault(false)
            else getString(R.string.label_delivery_cost_free)
        } else getString(R.string.label_delivery_cost_free)

        tvOrderTotalCost.text =
            variant?.totalCost?.toFloat()?.formatCurrencyDefault(true)

    }

    /**
     * The presenter turns the variant's products into list items, and a StatusInfo header goes in
     * at index 0. If createProducts returns null, null is passed to setItems. notifyDataSetChanged
     * redraws every row.
     */
    private fun updateProducts() {
        val items = presenter.createProducts(variant?.products)?.toMutableList<Any>()
        items?.add(0, StatusInfo(getString(R.string.label_user_order_status), null, 2))
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set first because presenter calls made below may navigate through presenter.router.
        presenter.router = router
        // requireArguments throws when no bundle was passed; missing entries become empty
        // defaults, so later code sees non-null objects.
        variant = requireArguments().getParcelable(ARG_VARIANT) ?: VariantDelivery()
        deliveryAddress = requireArguments().getParcelable(ARG_DELIVERY_ADDRESS) ?: DeliveryAddress()

        bottomNavigation?.show()

        // A known cityId leads to setCardNumber and otherwise getCardNumber; either way the
        // presenter answers through the view methods.
        if (presenter.cityId != null) {
            presenter.setCardNumber()
        } else {
            presenter.getCardNumber()
        }

        setupViews()
        val mainColor = ContextCompat.getColor(requireContext(), R.color.colorLabel)
        val linkColor = ContextCompat.getColor(requireContext(), R.color.colorLabel)
        val clickablePart1 =
            resources.getString(R.string.text_order_user_confirm)
        val clickablePart2 =
            resources.getString(R.string.text_user_confirm_link)
        if (clickablePart1.contains(clickablePart2) && clickablePart1.isNotEmpty() && clickablePart2.isNotEmpty()) {
            val builder = SpannableStringBuilder(clickablePart1)
            builder.setSpan(
                ApplyPromoClickListener(mainColor, linkColor, mainColor, linkColor, this),
                clickablePart1.indexOf(clickablePart2),
                clickablePart1.indexOf(clickablePart2) + clickablePart2.length,
                0
            )

            // LinkTouchMovementMethod makes the text view pass touches to the clickable span;
            // without it the span would not react.
            tvConditions.movementMethod = LinkTouchMovementMethod()
            tvConditions.text = builder
        } else {
            tvConditions.text = clickablePart1
        }

        // Entries are the map's values in iteration order, and the checkout click maps the chosen
        // text back to its key.
        val spinnerAdapter: ArrayAdapter<String> =
            CheckableSpinnerAdapter(requireActivity(), 0, 0, 6).apply {
                variant?.deliveryVariants?.values?.let { addAll(it) }
            }


        includeCreateOrderDelivery.spinnerDeliveryDate.adapter = spinnerAdapter

        // Runs after setupViews has attached the adapter, so the items go into the adapter the
        // RecyclerView displays.
        updateProducts()

        icApplyPromo.setOnClickListener(PromocodeApplyListener(this))
        // The apply icon is hidden only when a non-empty code is already present at view creation.
        if (promoCode != null) {
            if (promoCode!!.isNotEmpty()) {
                icApplyPromo.hide()
            }
        }
        etPromocode.addTextChangedListener(PromoTextWatcher(this))
    }

    // 300: payment tokenization result, 301: 3-D Secure confirmation result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any exception thrown while handling a result is caught, and the handler then only hides
        // the bottom bar if the activity has one.
        try {
            super.onActivityResult(requestCode, resultCode, data)
            when (requestCode) {
                300 -> {
                    if (resultCode == RESULT_OK && data != null) {
                        // The destructuring takes the first component of the tokenization result
                        // as the payment token.
                        val (paymentToken) = Checkout.createTokenizationResult(data)

                        // The last argument is false for a tokenization result and true for a 3-D
                        // Secure result.
                        presenter.checkPaymentStatus(orderId.toString(), paymentToken, false)
                    } else {
                        navigateBack()
                    }
                }
                301 -> {
                    when (resultCode) {
                        RESULT_OK -> {
                            if (data != null) {
                                // The 3-D Secure path sends the payment kept in the presenter
                                // rather than anything read from data; when presenter.payment is
                                // null, nothing is sent.
                                presenter.payment?.let {
                                    presenter.checkPaymentStatus(
                                        orderId.toString(),
                                        it,
                                        true
                                    )
                                }
                            } else {
                                navigateBack()
                            }
                        }
                        // RESULT_FAIL, which is 1, opens the error dialog; any other code, such as
                        // a cancel, leads back.
                        RESULT_FAIL -> {
                            showWrongDataDialog()
                        }
                        else -> {
                            navigateBack()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            val nav = requireActivity().findViewById<AHBottomNavigation>(R.id.bottomBar)
            if (nav != null) {
                nav.hide()
            }
        }

    }

    /**
     * The dialog gets its layout through the "ArgLayout" argument and this fragment as target with
     * request code 0.
     */
    override fun showWrongDataDialog() {
        val dialog = PaymentErrorDialog().apply {
            arguments = bundleOf(
                "ArgLayout" to R.layout.dialog_payment_error
            )
            setTargetFragment(
                this@CreateOrderDeliveryFragment,
                0
            )
        }
        dialog.show(requireFragmentManager(), "DialogFullScreen")
    }

    /**
     * Clears the FLAG_NOT_TOUCHABLE set by setLoading(true) so the window takes touches again. It
     * resets the tab stack to the basket when the parent is a TabContainerFragment and, once an
     * order id exists, also opens its order check through a MainFlowFragment grandparent. Both
     * steps can run in one call.
     */
    fun navigateBack() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        bottomNavigation?.show()
        if (parentFragment is TabContainerFragment) {
            val screen = FragmentScreen(null, fragmentCreator = BasketScreen.instance)
            (parentFragment as TabContainerFragment).router.newRootScreen(screen)
        }
        val id = orderId
        if (id != null) {
            if (parentFragment?.parentFragment is MainFlowFragment) {
                val screen = FragmentScreen(null, fragmentCreator = OrderCheckScreen(id, false))
                (parentFragment?.parentFragment as MainFlowFragment)
                    .showOrdersScreen(screen)
            }
        }
    }

    /**
     * Reacts only when the screen key equals the key of an OrderScreen built with "order".
     */
    override fun onAction(screen: FragmentScreen) {
        if (screen.screenKey == FragmentScreen("order", fragmentCreator = OrderScreen.INSTANCE).screenKey) {
            navigateBack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // errorListener stays null unless the parent fragment implements ErrorListener.
        errorListener = parentFragment as? BaseFragment.ErrorListener
        bottomNavigation = requireActivity().findViewById(R.id.bottomBar)
    }

    /**
     * The lazily created adapters outlive the view, and detaching them lets the old RecyclerView
     * and spinner be released along with the destroyed view.
     */
    override fun onDestroyView() {
        rvOrderDelivery.adapter = null
        includeCreateOrderDelivery.spinnerDeliveryDate.adapter = null
        super.onDestroyView()
    }

    /**
     * Each time the screen resumes, the parent listener is given a disabled submit state and this
     * screen's title.
     */
    override fun onResume() {
        super.onResume()
        errorListener?.apply {
            setSubmitEnabled(
                false,
                getString(R.string.title_create_order_delivery)
            )
        }
    }

    /**
     * Returns the lazy value, so its first read, and the display check, happens when the base
     * class asks for the layout.
     */
    override val layoutRes: Int get() {
        return layoutResId
    }


    override fun setCardNumber(cardNumber: Long?) {
        tvSeldeNexNumber.text = cardNumber.toString()
    }

    /**
     * An active card with a non-zero number shows the presenter's selected number, or the card's
     * own number when that is null or -1, and "change" opens card selection. The result comes back
     * under "result_tag" to a CardNumberConsumer that holds the presenter. Otherwise "add" and a
     * no-card hint appear, and tapping the number opens CardAbsentScreen.
     */
    override fun setSeldeNex(seldeNex: Card?) {
        if (seldeNex != null && seldeNex.number != 0L && seldeNex.isActive) {
            val selectedCardNumber = presenter.getSeldeNexNumber()
            includeCreateOrderDelivery.tvSeldeNexNumber.text =
                if (selectedCardNumber != null && selectedCardNumber != -1L) presenter.getSeldeNexNumber()
                    .toString() else seldeNex.number.toString()
            includeCreateOrderDelivery.tvChangeSeldeNex.setOnClickListener {
                presenter.router?.setResultListener("result_tag", CardNumberConsumer(presenter))
                presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = CardSelectForResultScreen("result_tag")))
            }
        } else {
            includeCreateOrderDelivery.tvChangeSeldeNex.text =
                getString(R.string.btn_add)
            includeCreateOrderDelivery.tvSeldeNexNumber.text =
                getString(R.string.hint_no_active_card)
            // Below API 23 only the one-argument getColor exists; later versions take a theme,
            // null here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                includeCreateOrderDelivery.tvSeldeNex.setTextColor(
                    resources.getColor(
                        R.color.colorLabel
                    )
                )
            } else {
                includeCreateOrderDelivery.tvSeldeNex.setTextColor(
                    resources.getColor(
                        R.color.colorLabel,
                        null
                    )
                )
            }
            includeCreateOrderDelivery.tvSeldeNexNumber.setOnClickListener {
                presenter.router?.navigateTo(
                    FragmentScreen(null, fragmentCreator = CardAbsentScreen.instance)
                )
            }
        }
    }

    /**
     * While loading, the content is hidden and FLAG_NOT_TOUCHABLE blocks touches on the whole
     * window; false removes the flag, and navigateBack removes it too.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            nestedScroll.hide()
            progressBar.show()
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            nestedScroll.show()
            progressBar.hide()
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Starting hides the apply icon, but finishing only hides the progress bar; the icon is not
     * shown again here.
     */
    override fun setPromoLoading(isLoading: Boolean) {
        if (isLoading) {
            icApplyPromo.visibility = View.GONE
            promoLoadingBar.show()
        } else {
            promoLoadingBar.hide()
        }
    }

    override fun setError(isError: Boolean, title: String?, timer: String?) {
        if (isError) {
            nestedScroll.hide()
            layoutError.show()
            // The repeat button is passed along with the title and timer to setTextWithTimer.
            layoutError.tvMessage
                .setTextWithTimer(title, timer, layoutError.btnRepeat)

        } else {
            nestedScroll.show()
            layoutError.hide()
        }
    }

    override fun startYooKassa(order: DeliveryOrderPay) {
        // Stored before launch because the 300 and 301 results and navigateBack need the order id.
        orderId = order.id
        initYooKassa(order, 300)
    }

    override fun onRefresh() {
        bottomNavigation?.show()
    }

    override fun checkPaymentStatus(status: PaymentStatus) {
        // paid == true treats null as unpaid. An unpaid status without secureUrl leads back, and
        // one with secureUrl starts 3-D Secure with request 301 while the screen stays locked in
        // the loading state.
        if (status.paid == true) {
            navigateBack()
        } else {
            setLoading(true)
            if (status.secureUrl == null) {
                navigateBack()
                return
            }
            start3DsPayment(status.secureUrl, 301)
        }
    }

    override fun onGetCode() {
        presenter.router?.backTo(FragmentScreen(null, fragmentCreator = BasketScreen.instance))
    }

    /**
     * Rebuilds the texts, listeners and product list for the new variant; the date spinner keeps
     * the entries loaded in onViewCreated.
     */
    override fun updateVariant(variant: VariantDelivery) {
        this.variant = variant
        setupViews()
        updateProducts()
    }

    override fun showDialog(message: DataError) {
        showError(message, this, null)
    }

    override fun showMessage(message: String) {

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onSignUp() {}

    override fun onPromocodeChecked(string: String?) {
        // Maps the status string to 1 to 5; any other string, null included, gives 6, so
        // promoStatus is never 0 after this mapping.
        val status = when (string) {
            "CanBeUsed" -> 1
            "Used" -> 2
            "CanNotBeUsedForCurrentOrder" -> 3
            "NotFound" -> 4
            "NOT_AUTHORIZED" -> 5
            else -> 6
        }
        promoStatus = status
        if (promoStatus != 0) {
            when (promoStatus) {
                // On success the promo is marked active, and delivery variants are requested again
                // with the code when pharmacy id, code and address are all non-null. pharmacyId is
                // converted with toInt. The cancel icon gets a PromocodeClickListener with 0,
                // while every error branch passes 1.
                1 -> {
                    icSuccessPromo.show()
                    etPromocode.setPromocodeActive(true)

                    tvPromocodeMessage.text =
                        getString(R.string.label_promocode_success)
                    tvPromocodeMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPromoSuccess
                        )
                    )
                    tvPromocodeMessage.show()

                    icCancelPromo.show()
                    val pharmacyId = variant?.pharmacy?.id
                    val code = promoCode
                    val address = deliveryAddress
                    if (pharmacyId != null && code != null && address != null) {
                        presenter.loadDeliveryVariants(
                            address,
                            pharmacyId.toInt(),
                            code
                        )
                    }

                    icCancelPromo.setOnClickListener(
                        PromocodeClickListener(
                            0,
                            this
                        )
                    )
                }
                // Branches 2 to 6 follow one pattern: error icon, error state on the field, a
                // message in colorSearch and a PromocodeClickListener with 1. They differ only in
                // the message string.
                2 -> {
                    icErrorPromo.show()
                    etPromocode.setPromocodeError(true)

                    tvPromocodeMessage.text =
                        getString(R.string.label_promocode_used)
                    tvPromocodeMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorSearch
                        )
                    )
                    tvPromocodeMessage.show()
                    icErrorPromo.setOnClickListener(
                        PromocodeClickListener(
                            1,
                            this
                        )
                    )
                }
                3 -> {
                    icErrorPromo.show()
                    etPromocode.setPromocodeError(true)

                    tvPromocodeMessage.text =
                        getString(R.string.label_promocode_can_not_be_used)
                    tvPromocodeMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorSearch
                        )
                    )
                    icErrorPromo.setOnClickListener(
                        PromocodeClickListener(
                            1,
                            this
                        )
                    )
                    tvPromocodeMessage.show()

                }
                4 -> {
                    icErrorPromo.show()
                    etPromocode.setPromocodeError(true)

                    tvPromocodeMessage.text =
                        getString(R.string.label_promocode_not_found)
                    tvPromocodeMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorSearch
                        )
                    )
                    icErrorPromo.setOnClickListener(
                        PromocodeClickListener(
                            1,
                            this
                        )
                    )
                    tvPromocodeMessage.show()

                }
                5 -> {
                    icErrorPromo.show()
                    etPromocode.setPromocodeError(true)

                    tvPromocodeMessage.text =
                        getString(R.string.label_promocode_not_authorized)
                    tvPromocodeMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorSearch
                        )
                    )
                    tvPromocodeMessage.show()
                    icErrorPromo.setOnClickListener(
                        PromocodeClickListener(
                            1,
                            this
                        )
                    )
                }
                else -> {
                    icErrorPromo.show()
                    etPromocode.setPromocodeError(true)

                    tvPromocodeMessage.text =
                        getString(R.string.label_promocode_error)
                    tvPromocodeMessage.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorSearch
                        )
                    )
                    icErrorPromo.setOnClickListener(
                        PromocodeClickListener(
                            1,
                            this
                        )
                    )
                    tvPromocodeMessage.show()

                }
            }
        }
    }

    companion object {
        /**
         * Bundle keys read in onViewCreated with getParcelable.
         */
        private const val ARG_VARIANT = "variant"
        private const val ARG_DELIVERY_ADDRESS = "delivery_address"

        /**
         * Compared with the result code of request 301 in onActivityResult.
         */
        const val RESULT_FAIL = 1
    }
}
