/*
 * Shows one product card. The presenter is built from the "product_id" argument and pushes the
 * product, related goods, cart, favourites, loading and error states into this view through the
 * GoodView callbacks. setGood draws prices, promotions, gift, attributes and the advertising mark,
 * and styles the basket buttons against basketGoods, which setBasket fills from the cart. Either
 * call can arrive first, so setBasket restyles the buttons again. currentGood, isInBasket and
 * basketGoods are shared state that later callbacks read, and so can the listener objects that are
 * handed this fragment. A main-thread Handler auto-scrolls the related-goods carousel from
 * onCreateView until onStop.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.common.view.AppComponent
import app.common.view.doOnTextChangedWithCheckCondition
import app.common.view.dpToPx
import app.common.view.formatCurrency
import app.common.view.hide
import app.common.view.doOnTextChangedWithCheckCount as onTextChangedDebounced
import app.common.view.removeHtmlTag
import app.common.view.resizeStringForTitle
import app.common.view.setDrawableLeft
import app.common.view.buttonInBasket as setInBasketStyle
import app.common.view.setInBasket as setPromoInBasketStyle
import app.common.view.setTextWithTimer
import app.common.view.show
import app.common.view.buttonGoodOnRequest as styleGoodOnRequestButton
import app.goods.mapper.GoodsMapper
import ru.pelvonor.farmakopeika.databinding.FragmentGoodCardBinding as DetailScreenBinding
import app.goods.list.BelbeTecView as GoodView
import app.navigation2.BelbeTecScreen
import app.navigation2.DefaultScreen
import app.navigation.BaseFragment
import app.ui.adapters.PromoProductAdapter
import app.ui.adapters.SaleAdapter
import app.belbetec.listeners.BackToMainClickListener
import app.belbetec.listeners.CountDecrementListener
import app.belbetec.listeners.GiftBasketClickListener
import app.belbetec.listeners.GoodActionListener
import app.belbetec.listeners.BelbeTecActionListener
import app.belbetec.listeners.BelbeTecBasketClickListener
import app.belbetec.listeners.IncrementCountClickListener
import app.belbetec.listeners.QuantityTextWatcher
import app.belbetec.listeners.GoodScrollListener as SaleScrollListener
import app.belbetec.listeners.SearchCloseListener
import app.belbetec.listeners.ValueOverLimitCheck
import app.payment.MindboxEvents
import app.payment.ProductMindbox
import app.payment.showEridDialog

import coil.load

import com.github.terrakok.cicerone.androidx.FragmentScreen

import unnamed.BelbeTecClickListener

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Cart
import ru.pelvonor.farmakopeika.domain.models.Creative
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.domain.models.PromotionType
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment

/**
 * Product card screen. It draws the Good that BelbeTecPresenter delivers and keeps the basket
 * buttons, favourite icon and related-goods carousel in step with later cart and favourite
 * updates.
 */
class BelbeTecFragment : BaseFragment(), GoodView {

    /**
     * Moxy fills this field through providePresenter below, and onCreateView hands it the
     * fragment's router.
     */
    @InjectPresenter
    lateinit var presenter: BelbeTecPresenter

    /**
     * The product id comes from the "product_id" argument; when that argument is absent the
     * presenter gets an empty string.
     */
    @ProvidePresenter
    fun providePresenter() = BelbeTecPresenter(arguments?.getString("product_id") ?: "")

    private var _binding: DetailScreenBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView has inflated the
     * layout.
     */
    val binding: DetailScreenBinding
        get() = _binding!!

    private lateinit var saleAdapter: SaleAdapter

    /**
     * Whether the shown product is in the cart. setGood recomputes it from basketGoods, and it
     * decides whether the quantity field gets filled.
     */
    @JvmField var isInBasket = false
    /**
     * The product last passed to setGood, null until then. Later callbacks compare against it and
     * change its isFavorite and count.
     */
    @JvmField var currentGood: Good? = null

    override val layoutRes: Int = R.layout.fragment_good_card

    /**
     * The screen key of a FragmentScreen built around BelbeTecScreen.INSTANCE, used as this
     * screen's name.
     */
    override val screenName: String = FragmentScreen(null, fragmentCreator = BelbeTecScreen.INSTANCE).screenKey

    /**
     * Construction fails early when the app component is missing or is not an AppComponent.
     */
    init {
        requireNotNull(App.instance.appComponent as AppComponent)
    }

    companion object {
        /**
         * Milliseconds between carousel auto-scroll steps.
         */
        private const val DEFAULT_UPDATE_INTERVAL_MS = 4000L
        private const val INITIAL_COUNT = 0
    }

    @JvmField val updateRunnableIntervalMs = DEFAULT_UPDATE_INTERVAL_MS
    /**
     * Horizontal step in pixels for each auto-scroll: 158 dp converted by dpToPx, plus one pixel.
     */
    private val scrollAmount = dpToPx(158) + 1

    /**
     * Bound to the main looper, so updateRunnable touches views on the UI thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    // Scrolls the related goods carousel periodically
    @JvmField val updateRunnable = object : Runnable {
        // Each run scrolls right by scrollAmount with no vertical move, because INITIAL_COUNT is
        // 0. It then reposts itself, so it repeats every 4000 ms until onStop removes it from
        // handler.
        override fun run() {
            binding.rvSale.smoothScrollBy(scrollAmount, INITIAL_COUNT)
            handler.postDelayed(this, updateRunnableIntervalMs)
        }
    }

    /**
     * Used as the first part of the product path text; it stays empty when the "catalog_name"
     * argument is absent.
     */
    @JvmField var catalogName: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the parent fragment does not implement ErrorListener; setGood then skips
        // sending the title and url.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DetailScreenBinding.inflate(inflater, container, false)
        val root = binding.root
        // The presenter navigates through the fragment's router, so the router is assigned before
        // any click listener can trigger navigation.
        presenter.router = router

        saleAdapter = SaleAdapter(context, mutableListOf())

        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false,
        )
        binding.rvSale.layoutManager = layoutManager
        val animator: SimpleItemAnimator = binding.rvSale.itemAnimator as SimpleItemAnimator
        // Turning off change animations keeps carousel rows from cross-fading when basket or
        // favourite state refreshes an item.
        animator.supportsChangeAnimations = false
        binding.rvSale.adapter = saleAdapter
        binding.rvSale.addOnScrollListener(SaleScrollListener(this, layoutManager))
        // Starts the auto-scroll loop; the first step comes 4000 ms after the view is created.
        handler.postDelayed(updateRunnable, updateRunnableIntervalMs)

        saleAdapter.actionListener = BelbeTecActionListener(this)
        saleAdapter.favoriteListener = GoodActionListener(this)

        arguments?.getString("catalog_name")?.let {
            catalogName = it
        }

        // The quantity field gets three handlers: a QuantityTextWatcher bound to this fragment,
        // the count check imported as onTextChangedDebounced with 0 and 1, and a condition check
        // whose predicate is ValueOverLimitCheck.instance cast to a String predicate. That cast
        // throws at runtime if the instance is not such a function.
        val etCountBasket = binding.etCountBasket
        etCountBasket.addTextChangedListener(QuantityTextWatcher(this))
        etCountBasket.onTextChangedDebounced(0, 1)
        etCountBasket.doOnTextChangedWithCheckCondition(ValueOverLimitCheck.instance as (String) -> Boolean)

        binding.btnMinus.setOnClickListener(CountDecrementListener(this))
        binding.btnPlus.setOnClickListener(IncrementCountClickListener(this))
        // The one BelbeTecClickListener class serves five views, told apart by the integer 0 to 4
        // passed along with the fragment.
        binding.btnAnalog.setOnClickListener(BelbeTecClickListener(0, this))
        binding.ivFavorites.setOnClickListener(BelbeTecClickListener(1, this))
        binding.tvDescriptionProduct.setOnClickListener(BelbeTecClickListener(2, this))
        binding.tvAvailabilityPharmacy.setOnClickListener(BelbeTecClickListener(3, this))
        binding.btnInBasketWithGift.setOnClickListener(GiftBasketClickListener(this))
        binding.btnInBasket.setOnClickListener(BelbeTecBasketClickListener(this))
        binding.layoutError.btnRepeat.setOnClickListener(BelbeTecClickListener(4, this))
        binding.layoutSearch.searchView.clearFocus()
        binding.layoutSearch.searchView.setOnMainClickListener(SearchCloseListener(this))
        binding.layoutSearch.btnScanBarcode.setOnClickListener(BackToMainClickListener(this))
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter subscriptions are tied to the fragment's lifetime, not the view's, so they are
        // cleared only when the fragment itself is destroyed.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter drops the RecyclerView's hold on SaleAdapter when the view goes
        // away; the binding itself is kept.
        binding.rvSale.adapter = null
    }

    override fun setGood(sourceGood: Good, favoriteGoods: List<Good>) {
        currentGood = sourceGood
        // Records a product view through MindboxEvents, with the product id as a string.
        MindboxEvents.trackViewProduct(requireContext(), sourceGood.id.toString())
        // Only DISCOUNT_PRODUCT promotions affect the price block and the discount badge, and the
        // first of them supplies both prices.
        val promotionsDiscount = sourceGood.promotions.filter {
            it.typeEnum == PromotionType.DISCOUNT_PRODUCT
        }
        // Sends the page title to the parent ErrorListener, along with the product url. The title
        // is the name shortened by resizeStringForTitle, or title_good when the name is null.
        errorListener?.onDialogResult(
            false,
            sourceGood.name?.resizeStringForTitle(requireActivity()) ?: getString(R.string.title_good),
            currentGood?.url,
        )

        binding.tvProductPath.text = getString(
            R.string.placeholder_catalog_good,
            catalogName,
            sourceGood.name,
        )
        binding.ivProduct.load(sourceGood.photoUrl) {
            placeholder(R.drawable.unavailable_photo)
            error(R.drawable.unavailable_photo)
        }
        binding.tvProductName.text = sourceGood.name

        // A null isDeliveryAvailable is treated as false, both for the label and for the grey car
        // icon.
        binding.tvDelivery.text = if (sourceGood.isDeliveryAvailable == true) {
            getString(R.string.label_good_in_stock_have)
        } else {
            getString(R.string.label_good_in_stock_not_have)
        }
        binding.tvDelivery.setDrawableLeft(
            ContextCompat.getDrawable(requireContext(), if (sourceGood.isDeliveryAvailable == true) R.drawable.ic_car else R.drawable.ic_car_gray)
        )
        // A count of zero shows label_good_not_pharmacy; any other count is put into the
        // placeholder text.
        binding.tvCountPharmacy.text = if (sourceGood.countPharmacies == 0) {
            getString(R.string.label_good_not_pharmacy)
        } else {
            getString(R.string.placeholder_good_in_pharm_have, sourceGood.countPharmacies)
        }

        // Count controls and price views are shown only when the product can be delivered or is
        // listed in at least one pharmacy.
        val autoUpdateVisible = isGoodAvailable(sourceGood)

        binding.groupCount.isVisible = autoUpdateVisible
        binding.tvPrice.isVisible = autoUpdateVisible
        binding.tvPriceFrom.isVisible = autoUpdateVisible
        binding.tvRubles.isVisible = autoUpdateVisible

        // Each optional attribute (packaging, form, manufacturer, country) is stripped by
        // removeHtmlTag and rendered by HtmlCompat in compact mode. When the attribute is null or
        // empty, its whole group is hidden instead.
        if (sourceGood.packaging.isNullOrEmpty().not()) {
            binding.tvCountPackage.text = HtmlCompat.fromHtml(
                sourceGood.packaging!!.removeHtmlTag(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            binding.groupPackaging.hide()
        }
        if (sourceGood.formReleasing.isNullOrEmpty().not()) {
            binding.tvFormReleasing.text = HtmlCompat.fromHtml(
                sourceGood.formReleasing!!.removeHtmlTag(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            binding.groupFormReleasing.hide()
        }
        if (sourceGood.manufacturer.isNullOrEmpty().not()) {
            binding.tvNameManufacturer.text = HtmlCompat.fromHtml(
                sourceGood.manufacturer!!.removeHtmlTag(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            binding.groupManufacturer.hide()
        }
        if (sourceGood.country.isNullOrEmpty().not()) {
            binding.tvNameCountry.text = HtmlCompat.fromHtml(
                sourceGood.country!!.removeHtmlTag(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        } else {
            binding.groupCountry.hide()
        }

        val promotionsList = promotionsDiscount.takeIf { it.isNotEmpty() }

        if (promotionsList != null) {
            // Example: a totalBeforeDiscount of 1250.5 becomes "1250.50" in the crossed-out label,
            // with the decimal separator taken from the default locale.
            binding.tvPriceBeforeFrom.text = binding.tvPriceBeforeFrom.resources.getString(
                R.string.label_sum_products_from,
                "%.2f".format(promotionsList[0].totalBeforeDiscount)
            )
            // Assigning the flag replaces any other paint flags on the view rather than adding to
            // them.
            binding.tvPriceBeforeFrom.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvPriceBeforeFrom.isVisible = true
            // The discounted total goes through Float into formatCurrency; a null total leaves the
            // price text empty.
            binding.tvPrice.text = promotionsList[0].totalAfterDiscount
                ?.toFloat()?.let { formatCurrency(it, true) } ?: ""
        } else {
            // Without a discount, minPrice is the price. With no minPrice either, both the price
            // and its "from" prefix are hidden.
            if (sourceGood.minPrice != null) {
                binding.tvPrice.text = formatCurrency(sourceGood.minPrice!!, true)

            } else {
                binding.tvPriceFrom.hide()
                binding.tvPrice.hide()
            }
            binding.tvPriceBeforeFrom.isVisible = false
        }

        // Without a gift, only the plain basket button is shown. With a gift, its name and photo
        // are filled in and the gift group keeps the visibility set in the layout.
        if (sourceGood.gift == null) {
            binding.groupGift.hide()
            binding.btnInBasket.show()
        } else {
            binding.tvGiftName.text = sourceGood.gift?.name.orEmpty()
            binding.ivGift.load(sourceGood.gift?.photoUrl) {
                placeholder(R.drawable.unavailable_photo)
                error(R.drawable.unavailable_photo)
            }
        }
        // A null isRx counts as false.
        binding.tvIsRx.isVisible = (sourceGood.isRx == true)

        // The gift price is always shown as a formatted zero.
        binding.tvGiftPrice.text = formatCurrency(0.0f, true, false)
        // The description link is hidden when the description is null or empty.
        binding.tvDescriptionProduct.isVisible = sourceGood.description?.isNotEmpty() ?: false
        if (sourceGood.pharmacies.isNullOrEmpty()) {
            binding.tvAvailabilityPharmacy.hide()
        } else {
            binding.tvAvailabilityPharmacy.show()
        }

        binding.ivDiscount.isVisible = promotionsDiscount.isNotEmpty()

        // Each SET_PRODUCT promotion gets its own row. The container is emptied first, so a
        // repeated setGood does not stack duplicate rows.
        val promotionsSet = sourceGood.promotions
            .filter { it.typeEnum == PromotionType.SET_PRODUCT }
        if (promotionsSet.isNotEmpty()) {
            binding.ivPromotion.isVisible = true
            binding.linearSetProductContainer.isVisible = true
            binding.linearSetProductContainer.removeAllViews()
            val inflater = LayoutInflater.from(context)
            promotionsSet.forEach { promotion ->
                val itemView =
                    inflater.inflate(R.layout.item_promo_set_product, binding.linearSetProductContainer, false)
                        .let { it as LinearLayout }
                // Each row shows the set's description, its products in a vertical list of their
                // own, and the totals after and before the discount. The totals are formatted with
                // "%.2f" in the default locale.
                with(itemView) {
                    findViewById<TextView>(R.id.tvSetPromo).text = promotion.description
                    findViewById<RecyclerView>(R.id.rvPromoItems).apply {
                        layoutManager = LinearLayoutManager(this@BelbeTecFragment.context)
                        adapter = PromoProductAdapter(promotion.products)
                    }
                    findViewById<TextView>(R.id.tvPromoPrice).apply {
                        text = "%.2f".format(promotion.totalAfterDiscount)
                    }
                    findViewById<TextView>(R.id.tvPriceBeforeFrom).apply {
                        text = getString(
                            R.string.label_sum_products_from,
                            "%.2f".format(promotion.totalBeforeDiscount)
                        )
                        paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    findViewById<Button>(R.id.btnAddPromoToBasket).apply {
                        // The button is passed to its own listener, so the add-to-cart callback
                        // can restyle that exact button.
                        setOnClickListener(
                            PromoAddClickListener(this, promotion, promotionsSet, this@BelbeTecFragment)
                        )
                    }
                }
                binding.linearSetProductContainer.addView(itemView)
            }
        }

        val promotionItem = binding.linearNPlusOneContainer
        // Both N+1 containers are cleared on every call, even when the product has no such
        // promotion, so entries from an earlier call disappear.
        promotionItem.removeAllViews()

        val promotionIcon = binding.linearNPlusOneIconContainerCard
        promotionIcon.removeAllViews()

        val promotionsNPlusOneOS = sourceGood.promotions.filter { it.typeEnum == PromotionType.N_PLUS_ONE_OS }
            .takeIf { it.isNotEmpty() }
        // Icon labels come from amountFrom: a promotion with amountFrom 3 gives "2+1". Promotions
        // without amountFrom give no icon, so there can be fewer icons than description rows.
        val promotionsTexts = promotionsNPlusOneOS
            ?.map { promotion -> promotion.amountFrom?.let { "${it - 1}+1" } }
            ?.filterNotNull()

        if (promotionsNPlusOneOS?.isNotEmpty() == true) {
            promotionItem.visibility = View.VISIBLE
            val inflater = LayoutInflater.from(context)
            // Inside this loop promotionItem names the promotion, shadowing the container of the
            // same name declared above.
            promotionsNPlusOneOS.forEach { promotionItem ->
                val itemView = inflater.inflate(
                    R.layout.item_promo_n_plus_one,
                    binding.linearNPlusOneContainer,
                    false
                ) as TextView
                with(itemView) {
                    text = promotionItem.description
                }
                binding.linearNPlusOneContainer.addView(itemView)
            }
            promotionIcon.visibility = View.VISIBLE
            promotionsTexts?.forEach { activeIcons ->
                val iconView = inflater.inflate(
                    R.layout.item_promo_n_plus_one_icon,
                    binding.linearNPlusOneIconContainerCard,
                    false
                ) as TextView
                with(iconView) {
                    text = activeIcons
                }

                binding.linearNPlusOneIconContainerCard.addView(iconView)
            }
        }

        sourceGood.let {
            val autoUpdateVisible = isGoodAvailable(it)

            // This visibility overrides the show() done in the gift branch above, so an
            // unavailable product never shows btnInBasket.
            binding.btnInBasket.isVisible = autoUpdateVisible

            if (autoUpdateVisible) {
                // contains relies on Good equality, while the count lookup below matches by id.
                binding.btnInBasket.setInBasketStyle(basketGoods.contains(it))
                binding.btnInBasketWithGift.setInBasketStyle(basketGoods.contains(it))
            } else {
                binding.btnInBasket.styleGoodOnRequestButton()
                binding.btnInBasketWithGift.styleGoodOnRequestButton()
            }

            isInBasket = basketGoods.contains(it)
            // Example: if the basket holds this id with count 3, the count becomes 3; if the
            // product is not in the basket, it becomes 1. The value is written into the Good
            // itself.
            it.count = basketGoods.find { basketGood -> basketGood.id == it.id }?.count ?: 1

        }

        // Favourite state is decided by Good equality against favoriteGoods. It is stored on
        // currentGood so that changeFavButton can later toggle it.
        if (favoriteGoods.contains(currentGood!!)) {
            currentGood!!.isFavorite = true
            binding.ivFavorites.setColor(R.color.colorBlue)
        } else {
            currentGood!!.isFavorite = false
            binding.ivFavorites.setColor()
        }

        // The field is filled only for a product already in the basket; otherwise it keeps
        // whatever text it had.
        if (isInBasket) {
            binding.etCountBasket.setText(currentGood!!.count.toString())
        }

        saleAdapter.setFavorites(favoriteGoods)

        // The advertising mark stays visible only when the product has a creative with both opf
        // and erid; in every other case it ends up hidden.
        currentGood?.let {
            val advertisement = it.creative
            if (advertisement != null) {
                binding.ivBelbeTecAdvertisement.isVisible = true
                val opf = advertisement.opf
                val erid = advertisement.erid
                if (opf != null && erid != null) {
                    binding.ivBelbeTecAdvertisement.setOnClickListener(
                        BelbeTecFragment.CreativeClickListener(erid, opf, advertisement, this@BelbeTecFragment)
                    )
                } else {
                    binding.ivBelbeTecAdvertisement.isGone = true
                }
            } else {
                binding.ivBelbeTecAdvertisement.isGone = true
            }
        } ?: run {
            binding.ivBelbeTecAdvertisement.isGone = true
        }
    }

    /**
     * On click, shows the dialog built by showEridDialog from opf and erid; when that call returns
     * null, nothing appears.
     */
    private class CreativeClickListener(
        private val erid: String,
        private val opf: String,
        creative: Creative,
        private val fragment: BelbeTecFragment,
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            showEridDialog(opf,
                erid, fragment.context
            )?.show()
        }
    }

    /**
     * Example: isDeliveryAvailable null with countPharmacies 2 gives true; false or null with 0
     * pharmacies gives false.
     */
    fun isGoodAvailable(good: Good): Boolean {
        if (good.isDeliveryAvailable == true) return true
        if (good.countPharmacies != 0) return true
        return false
    }

    /**
     * The carousel and its heading are hidden when the list is empty.
     */
    override fun setRelated(goods: MutableList<Good>) {
        saleAdapter.setGoodsToShow(goods)
        if (goods.isEmpty()) {
            binding.rvSale.hide()
            binding.tvSale.hide()
        }
    }

    /**
     * Exactly one of content and progress bar is visible.
     */
    override fun setLoading(isLoading: Boolean) {
        binding.llContent.isVisible = !isLoading
        binding.progressBar.isVisible = isLoading
    }

    /**
     * On error, the content is hidden and the error layout is shown; setTextWithTimer receives the
     * message, the timer and the retry button.
     */
    override fun setError(isError: Boolean, message: String?, timer: String?) {
        binding.llContent.isVisible = !isError
        binding.layoutError.root.isVisible = isError
        if (isError) {
            with(binding.layoutError) {
                tvMessage.setTextWithTimer(message, timer, btnRepeat)
            }
        }
    }

    override fun showDialog(dataError: DataError) {
        // The callback given to showError exits the screen through the router.
        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Basket contents as Goods. The list stays empty until the first setBasket, so a setGood that
     * arrives earlier styles the buttons as not in the basket.
     */
    @JvmField var basketGoods: List<Good> = mutableListOf()

    override fun setBasket(cart: Cart) {
        // A cart without products becomes an empty list.
        basketGoods = cart.products?.let { GoodsMapper.mapToGoods(it) } ?: mutableListOf()
        saleAdapter.setBasketGoods(basketGoods)

        // Mindbox
        MindboxEvents.trackSetCart(requireContext(), basketGoods.map {
            ProductMindbox(
                it.id.toString(),
                (it.minPrice ?: 0F).toDouble(),
                it.count.toDouble(), false, 8
            )
        })

        // Restyles the main buttons for the current product the same way setGood does, so
        // whichever of setGood and setBasket comes last sets the style.
        currentGood?.let {
            if (isGoodAvailable(it)) {
                binding.btnInBasket.setInBasketStyle(basketGoods.contains(it))
                binding.btnInBasketWithGift.setInBasketStyle(basketGoods.contains(it))
            } else {
                binding.btnInBasket.styleGoodOnRequestButton()
                binding.btnInBasketWithGift.styleGoodOnRequestButton()
            }

        }
    }

    /**
     * A change for the shown product (matched by Good equality) restyles the main buttons; any
     * other good is passed to the carousel adapter.
     */
    override fun setGoodInBasket(good: Good, isBasket: Boolean) {
        if (currentGood == good) {
            binding.btnInBasket.setInBasketStyle(isBasket)
            binding.btnInBasketWithGift.setInBasketStyle(isBasket)
        } else {
            saleAdapter.updateBasket(good, isBasket)
        }
    }

    /**
     * A successful favourite request flips currentGood.isFavorite. The icon is then coloured from
     * the resulting flag, so a failed request just redraws the old state.
     */
    override fun changeFavButton(isSuccess: Boolean) {
        if (isSuccess) {
            currentGood?.isFavorite = !currentGood?.isFavorite!!
        }
        if (currentGood?.isFavorite == true) {
            binding.ivFavorites.setColor(R.color.colorBlue)
        } else {
            binding.ivFavorites.setColor()
        }
    }

    override fun setFavoriteGoods(list: MutableList<Good>) {
        saleAdapter.setFavorites(list)
    }

    override fun openHomeScreen() {
        presenter.router?.navigateTo(FragmentScreen(null, true, DefaultScreen.INSTANCE))
    }

    override fun closeScreen() {
        presenter.router?.exit()
    }

    override fun onAction(screen: FragmentScreen) {
    }

    /**
     * The cart is reloaded on every resume, so basket state is read again each time the screen
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadCart()
    }

    /**
     * The button's own text picks the action. When it reads btn_make_order, the bottom tab at
     * index 2 of MainFlowFragment is selected. Otherwise the set is added through the presenter,
     * and the callback restyles this button and, through setGoodInBasket with currentGood, the
     * main basket buttons.
     */
    private class PromoAddClickListener(
        private val btn: Button,
        private val promotion: Promotion,
        private val promotionsSet: List<Promotion>,
        private val fragment: BelbeTecFragment,
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            val text = btn.text.toString()
            if (text == btn.resources.getString(R.string.btn_make_order)) {
                // When no MainFlowFragment is found two levels up, this is null and the click does
                // nothing.
                fragment.getMainFlowFragment()
                    ?.selectBottomTab(2, true)
            } else {
                fragment.presenter
                    .addSetToCart(promotion) { inBasket ->
                        btn.setPromoInBasketStyle(inBasket)
                        fragment.currentGood?.let {
                            fragment.setGoodInBasket(it, inBasket)
                        }
                    }
            }

        }
    }

    /**
     * Reloads the cart first and then the product.
     */
    override fun onRefresh() {
        presenter.loadCart()
        presenter.loadProduct()
    }

    /**
     * Stops the auto-scroll loop and any running fling, then drops the carousel's scroll
     * listeners.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(updateRunnable)
        binding.rvSale.stopScroll()
        binding.rvSale.clearOnScrollListeners()
    }

    /**
     * Returns the injected presenter to code that holds only a reference to this fragment.
     */
    fun requirePresenter(): BelbeTecPresenter = presenter

    override fun onGetCode() {
    }

    /**
     * Looks two fragment levels up; the result is null when either parent is missing or the
     * grandparent is of another type.
     */
    fun getMainFlowFragment(): MainFlowFragment? {
        return this.parentFragment?.parentFragment as? MainFlowFragment
    }
}
