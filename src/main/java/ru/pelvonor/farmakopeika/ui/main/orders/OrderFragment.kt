/*
 * Shows one order loaded by OrderPresenter and drives its payment. Moxy builds the presenter
 * through providePresenter. onActivityCreated then hands it the router, reads "is_check" and wires
 * the list and buttons, and the presenter answers through the OrderView methods. setOrder keeps
 * the response in order, which the pay and review buttons read later. A payment runs from the pay
 * button to checkout (request 300), then submitPayment and checkPaymentStatus; when a 3-D Secure
 * page is needed, it goes through request 301 to a repeated submit or a reload.
 */
package ru.pelvonor.farmakopeika.ui.main.orders

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.view.formatCurrency
import app.common.view.formatUnixTime
import app.common.view.hide
import app.common.view.setTextWithTimer
import app.common.view.show
import app.navigation.BaseFragment
import app.navigation.view.PaymentErrorDialog
import app.navigation2.CreateReviewForOrderScreen
import app.navigation2.OrderScreen
import app.orders.order.OrderView
import app.orders.ui.CancelOrderClickListener
import app.orders.ui.OrderProductSelectListener
import app.payment.start3DsPayment
import app.payment.startYooKassa
import app.ui.adapters.ProductAdapter2
import app.ui.help.DialogCancelListener
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.android.synthetic.main.fragment_order.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.PaymentStatus
import ru.pelvonor.farmakopeika.domain.models.Review
import ru.pelvonor.farmakopeika.domain.models.response.order.OrdersResponse
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter

/**
 * One order (or, with "is_check", one receipt): its number, status, products and total, with
 * cancel, re-pay and review. The order id comes in the "order" argument; without it nothing loads.
 */
class OrderFragment : BaseFragment(), OrderView {

    override val layoutRes: Int = R.layout.fragment_order

    /**
     * The key of a FragmentScreen keyed "order"; onAction compares incoming screens with it.
     */
    override val screenName: String = FragmentScreen("order", fragmentCreator = OrderScreen.INSTANCE).screenKey

    @InjectPresenter
    lateinit var presenter: OrderPresenter

    // The presenter loads the order named by the screen's arguments as soon as it is built
    @ProvidePresenter
    fun providePresenter(): OrderPresenter = OrderPresenter(arguments?.getInt(ARG_ORDER))

    /**
     * Set in onActivityCreated. setOrder reads it to format a receipt and to hide cancel and pay,
     * so it must be set before the first setOrder.
     */
    private var isCheck = false

    /**
     * Last response given to setOrder; while it is null, the pay and review buttons do nothing.
     */
    private var order: OrdersResponse? = null

    /**
     * Kept for the fragment's whole life, across view recreation; it stays empty until setOrder
     * fills it.
     */
    private val productAdapter: ProductAdapter2 by lazy { ProductAdapter2(listOf()) }

    fun requirePresenter(): OrderPresenter {
        return presenter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter exists once onCreate has run, so the router is handed over here.
        presenter.router = router
        isCheck = arguments?.getBoolean(ARG_IS_CHECK) ?: false

        productAdapter.clickListener = OrderProductSelectListener(this)
        rvProducts.layoutManager = LinearLayoutManager(context)
        rvProducts.isNestedScrollingEnabled = false
        rvProducts.adapter = productAdapter

        btnCancelOrder.setOnClickListener { showCancelDialog() }
        btnPayOrder.setOnClickListener {
            // Checkout starts only when the loaded order carries payment data; its result comes
            // back to onActivityResult as REQUEST_PAYMENT.
            order?.order?.paymentData?.let { startYooKassa(it, REQUEST_PAYMENT) }
        }
        btnReview.setOnClickListener {
            // A tap before an order with an id has loaded is ignored, and a null router drops the
            // navigation.
            val id = order?.order?.id ?: return@setOnClickListener
            presenter.router?.navigateTo(
                FragmentScreen(null, fragmentCreator = CreateReviewForOrderScreen(id.toString()))
            )
        }
        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener { presenter.loadOrder() }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here, before super, so that it stops
        // holding the destroyed list's observer.
        rvProducts.adapter = null
        super.onDestroyView()
    }

    /**
     * The question comes from dialog_cancel_order: the positive button cancels the order through
     * CancelOrderClickListener, the negative one only closes the dialog.
     */
    private fun showCancelDialog() {
        val dialog = Dialog(requireContext())
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_order, null)
        dialog.setContentView(root)
        // Transparent, so only the inflated layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        root.findViewById<TextView>(R.id.dialogCancelOrderTitle).text = getString(R.string.dialog_cancel_order_title)
        root.findViewById<Button>(R.id.btnPositive).setOnClickListener(CancelOrderClickListener(this, dialog))
        root.findViewById<Button>(R.id.btnNegative).setOnClickListener(DialogCancelListener(dialog))
        dialog.show()
    }

    // 300: payment tokenization result, 301: 3-D Secure confirmation result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PAYMENT -> {
                if (resultCode == RESULT_OK && data != null) {
                    // Destructuring keeps the result's first component as the token; this first
                    // attempt passes false.
                    val (paymentToken) = Checkout.createTokenizationResult(data)
                    presenter.submitPayment(paymentToken, false)
                }
            }
            REQUEST_3DS -> {
                // Example: RESULT_OK with a remembered paymentMethod resubmits it, RESULT_OK
                // without one reloads, 1 shows the error dialog, and anything else, such as a
                // cancel, reloads.
                when (resultCode) {
                    // The 3-D Secure check repeats the payment the presenter sent last.
                    RESULT_OK -> {
                        val paymentMethod = presenter.paymentMethod
                        if (paymentMethod != null) {
                            // true marks the repeat, unlike the false of the first submit.
                            presenter.submitPayment(paymentMethod, true)
                        } else {
                            presenter.loadOrder()
                        }
                    }
                    RESULT_FAIL -> {
                        // Undoes the loading state checkPaymentStatus set before opening the 3-D
                        // Secure page.
                        setLoading(false)
                        showWrongDataDialog()
                    }
                    else -> presenter.loadOrder()
                }
            }
        }
    }

    override fun setOrder(ordersResponse: OrdersResponse, review: Review?) {
        order = ordersResponse
        val info = ordersResponse.order
        // A receipt shows its id and creation time as dd.MM.yy, each blank when missing; an order
        // shows its id, or 0.
        tvOrderNumber.text = if (isCheck) {
            getString(
                R.string.placeholder_check_number_with_date,
                info.id ?: "",
                info.created?.let { formatUnixTime(it, "dd.MM.yy") } ?: ""
            )
        } else {
            getString(R.string.placeholder_order_number, info.id ?: 0)
        }
        tvOrderStatus.text = info.status?.name
        tvTotalPrice.text = info.total?.let { formatCurrency(it, true, false) }

        productAdapter.products = info.products ?: listOf()
        productAdapter.notifyDataSetChanged()

        // A receipt can be neither cancelled nor paid; an order only while its status allows it.
        // A finished order without a review offers one.
        btnCancelOrder.visibility = if (!isCheck && info.status?.isActual == true) View.VISIBLE else View.GONE
        // A null status hides cancel yet still allows pay when payment data exists.
        btnPayOrder.visibility = if (!isCheck && info.paymentData != null && info.status?.final != true) View.VISIBLE else View.GONE
        // Unlike cancel and pay, this ignores isCheck, so a final receipt with no review offers
        // one too.
        btnReview.visibility = if (info.status?.final == true && review == null) View.VISIBLE else View.GONE
    }

    /**
     * Swaps the content for the spinner, whereas showProgress toggles only the spinner and leaves
     * the content as it is.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            layoutOrder.hide()
            progressBar.show()
        } else {
            progressBar.hide()
            layoutOrder.show()
        }
    }

    override fun showProgress(isProgress: Boolean) {
        if (isProgress) progressBar.show() else progressBar.hide()
    }

    override fun setError(isError: Boolean, title: String?, timer: String?) {
        if (isError) {
            layoutOrder.hide()
            layoutError.show()
            layoutError.findViewById<TextView>(R.id.tvMessage)
                .setTextWithTimer(title, timer, layoutError.findViewById(R.id.btnRepeat))
        } else {
            // Clearing the error always shows the order layout, whatever setLoading set before.
            layoutOrder.show()
            layoutError.hide()
        }
    }

    /**
     * A paid order, or one with no 3-D Secure page to open, is loaded again to show its new state.
     */
    override fun checkPaymentStatus(paymentStatus: PaymentStatus) {
        val secureUrl = paymentStatus.secureUrl
        // For example, paid false with a URL hides the content and opens the page as REQUEST_3DS,
        // while paid true reloads even when a URL came back; a null paid counts as unpaid.
        if (paymentStatus.paid != true && secureUrl != null) {
            setLoading(true)
            start3DsPayment(secureUrl, REQUEST_3DS)
        } else {
            presenter.loadOrder()
        }
    }

    override fun showDialog(dataError: DataError) {
        showError(dataError, this, null)
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showWrongDataDialog() {
        // The dialog gets its layout under "ArgLayout" and this fragment as target, with request
        // code 0.
        val dialog = PaymentErrorDialog().apply {
            arguments = bundleOf(
                "ArgLayout" to R.layout.dialog_payment_error
            )
            setTargetFragment(this@OrderFragment, 0)
        }
        dialog.show(parentFragmentManager, "DialogFullScreen")
    }

    override fun onRefresh() {
        presenter.loadOrder()
    }

    // The payment errors' go-to-order button names this screen: the order is loaded again.
    override fun onAction(screen: FragmentScreen) {
        if (screen.screenKey == screenName) {
            presenter.loadOrder()
        }
    }

    override fun onGetCode() {}

    companion object {
        private const val ARG_ORDER = "order"
        private const val ARG_IS_CHECK = "is_check"
        /**
         * onActivityResult tells the two started activities apart by these codes, so they must
         * differ.
         */
        private const val REQUEST_PAYMENT = 300
        private const val REQUEST_3DS = 301

        // Result code of a failed 3-D Secure confirmation
        private const val RESULT_FAIL = 1
    }
}
