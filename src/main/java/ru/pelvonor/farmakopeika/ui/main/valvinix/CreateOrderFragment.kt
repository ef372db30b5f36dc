/*
 * Shows one purchase variant for a chosen pharmacy and turns it into one or two orders. The
 * presenter pushes data in through the CreateOrderView callbacks. onVariantInitialized stores the
 * Variant and fills one or two order sections with product rows, offer rows and gift rows. It also
 * lists products whose available quantity falls short and sets the totals and the checkout button.
 * Click handlers share the fields showDetails, firstOrderEnabled, secondOrderEnabled and
 * promoStatus. The checkout listener reads them when it is tapped, builds a reduced Variant and
 * calls presenter.makeOrder. onActivityCreated reads the pharmacy id and starts the first load
 * only once per fragment instance.
 */
package ru.pelvonor.farmakopeika.ui.main.valvinix

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.forEach

import coil.load

import com.github.terrakok.cicerone.androidx.FragmentScreen

import kotlinx.android.synthetic.main.fragment_create_order.*

import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Card
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Product
import ru.pelvonor.farmakopeika.domain.models.Variant
import app.navigation2.BasketScreen
import app.navigation2.CreateOrderScreen
import app.navigation2.ProfileAuthWithStateScreen
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderView
import app.navigation.BaseFragment
import app.navigation.view.RateAppDialog
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment
import app.fragment.TabContainerFragment
import app.valvinix.listeners.PromoCodeClickListener
import app.valvinix.listeners.PromoCodeWatcher
import app.common.view.formatPrice
import app.common.view.hide
import app.common.view.setPromocodeError as initErrorState
import app.common.view.setPromocodeActive as initSuccessState
import app.common.view.longToDate
import app.common.view.setTextWithTimer as setErrorState
import app.common.view.setSubmitEnabled as setUpdatableToolbar
import app.common.view.show
import app.common.view.formatCurrencyDefault as toPriceSpannable

import moxy.presenter.InjectPresenter

import unnamed.PromocodeResetClickListener

import ru.pelvonor.farmakopeika.R

/**
 * Moxy fragment driven by CreateOrderPresenter through the CreateOrderView callbacks. The bare
 * view names used below come from the synthetic import of fragment_create_order.
 */
class CreateOrderFragment : BaseFragment(), CreateOrderView {

    /**
     * The key is built the same way onAction builds the basket key, by wrapping a screen creator
     * in FragmentScreen and reading screenKey.
     */
    override val screenName: String = FragmentScreen(fragmentCreator = CreateOrderScreen.INSTANCE).screenKey

    override val layoutRes: Int get() = R.layout.fragment_create_order

    /**
     * Passing false only hides the progress bar and leaves icApplyPromo gone. After a check, the
     * promo result handlers show a success or error icon in its place.
     */
    override fun setPromoLoading(isLoading: Boolean) {
        if (isLoading) {
            icApplyPromo.visibility = View.GONE
            promoLoadingBar.show()
        } else {
            promoLoadingBar.hide()
        }
    }

    /**
     * In the error state, both content containers are hidden and the message, the optional timer
     * and the repeat button are handed to the aliased setErrorState helper. Passing false restores
     * only the visibility of the three containers.
     */
    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            nestedScroll.hide()
            constraintLayout.hide()
            layoutError.show()
            layoutError.findViewById<TextView>(R.id.tvMessage).setErrorState(
                message,
                timer,
                layoutError.findViewById<Button>(R.id.btnRepeat)
            )
        } else {
            nestedScroll.show()
            constraintLayout.show()
            layoutError.hide()
        }
    }

    override fun goBack() {
        // router is nullable on the presenter. If onAttach has not assigned it yet, the call does
        // nothing.
        presenter.router?.exit()
    }

    /**
     * Two steps run in order. The tab container's stack is first rewound to the basket screen,
     * then the MainFlowFragment two levels up opens the orders screen. Each step uses an as? cast,
     * so it is skipped if the parent chain is different.
     */
    override fun goToOrder(screen: FragmentScreen) {
        (parentFragment as? TabContainerFragment)?.router?.backTo(
            FragmentScreen(fragmentCreator = BasketScreen.instance)
        )
        (parentFragment?.parentFragment as? MainFlowFragment)
            ?.showOrdersScreen(screen)
    }

    /**
     * The stored variant is what updateCheckoutButton and the checkout listener later read. Each
     * call redraws the sections, the shortage list and the totals from this object.
     */
    override fun onVariantInitialized(variant: Variant) {
        this.variant = variant

        // The single-order layout is chosen when either split list is present but empty. If both
        // lists are null, the comparisons give false and the split branch runs with null lists.
        // fillOrderSection then leaves those item containers as they were.
        if (variant.firstOrder?.isEmpty() == true || variant.secondOrder?.isEmpty() == true) {
            includedSecondOrder.visibility = View.GONE
            // The single section shows every product that has offers, with the overall after-cost
            // total, and sorts by available quantity from high to low. Example: quantities 2,
            // null, 5 give the order 5, 2, null, because null sorts as 0.
            fillOrderSection(
                includedFirstOrder,
                tabNumber = 3,
                sum = variant.totalInfoCostAfter?.toDouble() ?: 0.0,
                date = variant.firstDate,
                list = variant.products?.filter {
                    !it.offers.isNullOrEmpty()
                }?.sortedByDescending { it.availableQuantity ?: 0 }
            )
            // In this layout only includedFirstOrder holds product rows, so only that section's
            // offer rows are refreshed.
            switchExpirationDateVisible.setOnClickListener {
                showDetails = switchExpirationDateVisible.isChecked
                updateOffersVisibility(includedFirstOrder)
            }
            // Any mode other than 4 makes the checkout button order the whole variant, without
            // reading the enable flags.
            updateCheckoutButton(3)
        } else {
            // In the split layout, each section uses its own order's total. The first section is
            // dated with firstDate and the second with endDate.
            fillOrderSection(
                includedFirstOrder,
                tabNumber = 1,
                sum = variant.firstOrderInfo?.totalCost?.toDouble() ?: 0.0,
                date = variant.firstDate,
                list = variant.firstOrder?.sortedByDescending { it.availableQuantity ?: 0 }
            )
            fillOrderSection(
                includedSecondOrder,
                tabNumber = 2,
                sum = variant.secondOrderInfo?.totalCost?.toDouble() ?: 0.0,
                date = variant.endDate,
                list = variant.secondOrder?.sortedByDescending { it.availableQuantity ?: 0 }
            )

            // The switch changes the shared showDetails flag, so both sections are refreshed to
            // stay in step.
            switchExpirationDateVisible.setOnClickListener {
                showDetails = switchExpirationDateVisible.isChecked
                updateOffersVisibility(includedFirstOrder)
                updateOffersVisibility(includedSecondOrder)
            }
            // Mode 4 makes the button text, the total and the ordered products depend on which
            // section checkboxes are ticked.
            updateCheckoutButton(4)
        }

        // The included pharmacy card has its select button, favourites marker, price and
        // availability views hidden, keeping only address and schedule. If pharmacy is null, none
        // of this runs and btnChangePharmacy gets no listener here.
        variant.pharmacy?.let {
            include.findViewById<Button>(R.id.btnSelect).hide()
            include.findViewById<TextView>(R.id.tvPharmName).text = it.address
            include.findViewById<TextView>(R.id.tvSchedule).text = it.schedule
            include.findViewById<TriangleView>(R.id.ivFavorites).hide()
            include.findViewById<TextView>(R.id.tvPrice).hide()
            include.findViewById<TextView>(R.id.tvAvailability).hide()
            btnChangePharmacy.setOnClickListener {
                presenter.router?.exit()
            }
        }

        // Each shortage is computed as count minus available for products and required minus
        // available for gifts, with null treated as 0. Example: count 3 with 1 available adds 2,
        // so the block is shown. Products with a null count add nothing.
        val products = variant.products
        if (products != null &&
            products.sumOf { product ->
                product.count?.let { count -> count - (product.availableQuantity ?: 0) } ?: 0
            } == 0 &&
            products.sumOf { product ->
                product.gift?.requiredQuantity?.let { required ->
                    required - (product.gift?.availableQuantity ?: 0)
                } ?: 0
            } == 0
        ) {
            unavailableProducts.visibility = View.GONE
        } else {
            unavailableProducts.visibility = View.VISIBLE
            // The old rows are removed first, so a later call with a new variant does not stack
            // duplicate rows.
            unavailableProducts.removeAllViews()
            variant.products?.let {
                val list = it.toMutableList()
                // Example: count 3 and availableQuantity 1 differ, so a row reading "2 из 3" is
                // added. A null availableQuantity counts as 0.
                list
                    .asSequence()
                    .filter { product -> product.count != (product.availableQuantity ?: 0) }
                    .forEach { product ->
                        unavailableProducts.addView(
                            createUnavailableProductView(
                                unavailableCount = product.count?.let { count ->
                                    count - (product.availableQuantity ?: 0)
                                } ?: 0,
                                name = product.name,
                                requiredCount = product.count ?: 0
                            )
                        )
                    }

                // Gift rows are added after all product rows and only for products that have a
                // gift whose required quantity differs from its available quantity.
                list
                    .asSequence()
                    .filter { product -> product.gift != null }
                    .filter { product ->
                        product.gift?.requiredQuantity != (product.gift?.availableQuantity ?: 0)
                    }
                    .forEach { product ->
                        unavailableProducts.addView(
                            createUnavailableProductView(
                                unavailableCount = product.gift?.requiredQuantity?.let { required ->
                                    required - (product.gift?.availableQuantity ?: 0)
                                } ?: 0,
                                name = product.gift?.name,
                                requiredCount = product.gift?.requiredQuantity ?: 0
                            )
                        )
                    }
            }
        }

        // Uses the same has-offers filter as the single section and the single-order checkout.
        val listOfProducts = variant.products?.filter {
            !it.offers.isNullOrEmpty()
        }
        if (listOfProducts.isNullOrEmpty()) {
            infoProductCounts.visibility = View.GONE
        } else {
            // The noun follows Russian number agreement. Sizes 5 to 19 take "товаров". Otherwise
            // the last digit decides: 1 gives "товар", 0 or 5 to 9 gives "товаров", and 2 to 4
            // gives "товара". Examples: 3 gives "3 товара", 15 gives "15 товаров", 21 gives "21
            // товар".
            countProducts.text =
                "${listOfProducts.size} " + when {
                    (5 <= listOfProducts.size && listOfProducts.size <= 19) -> "товаров"
                    listOfProducts.size.toString().last() == '1' -> "товар"
                    listOf('0', '5', '6', '7', '8', '9').contains(
                        listOfProducts.size.toString().last()
                    ) -> "товаров"
                    else -> "товара"
                }
            // The before-discount cost and the discount are variant-wide totals, not per-section
            // totals. A null value is shown as 0.
            sumOfPrice.text = (variant.totalInfoCostBefore?.toDouble() ?: 0.0).formatPrice()
            sumOfDiscount.text = (variant.totalInfoDiscount?.toDouble() ?: 0.0).formatPrice()
        }

        icApplyPromo.setOnClickListener(PromoCodeClickListener(this))

        // A non-empty promoCode already held by the fragment keeps the apply icon hidden.
        if(!promoCode.isNullOrEmpty()) icApplyPromo.hide()

        etPromocode.addTextChangedListener(PromoCodeWatcher(this))
    }

    // tabNumber: 1 - first order, 2 - second order, 3 - the only order
    fun fillOrderSection(view: View?, tabNumber: Int, sum: Double, date: String?, list: List<Product>?) {
        // Tab 1 and tab 2 get their own titles; tab 3 and any other number get the plain order
        // title.
        view?.apply {
            findViewById<TextView>(R.id.titleOrder)?.text = getString(
                when (tabNumber) {
                    1 -> R.string.title_order_first
                    2 -> R.string.title_order_second
                    else -> R.string.title_order
                }
            )
        }
        // Tabs 1 and 2 tie the section checkbox to its enable flag. The checkbox is first set from
        // the flag, so re-filling keeps the user's choice. Each tap then recomputes the checkout
        // button in mode 4. Tab 3 hides the checkbox, because a single order cannot be deselected.
        when (tabNumber) {
            1 -> {
                view?.findViewById<CheckBox>(R.id.enableOrder)?.isChecked = firstOrderEnabled
                view?.findViewById<CheckBox>(R.id.enableOrder)
                    ?.setOnClickListener {
                        firstOrderEnabled = !firstOrderEnabled
                        updateCheckoutButton(4)
                    }
                view?.findViewById<LinearLayout>(R.id.layoutCollapseOrder)?.setOnClickListener {
                    toggleFirstOrder()
                }
                view?.findViewById<LinearLayout>(R.id.layoutExpandOrder)?.setOnClickListener {
                    toggleFirstOrder()
                }
            }
            2 -> {
                view?.findViewById<CheckBox>(R.id.enableOrder)?.isChecked = secondOrderEnabled
                view?.findViewById<CheckBox>(R.id.enableOrder)
                    ?.setOnClickListener {
                        secondOrderEnabled = !secondOrderEnabled
                        updateCheckoutButton(4)
                    }
                view?.findViewById<LinearLayout>(R.id.layoutCollapseOrder)?.setOnClickListener {
                    toggleSecondOrder()
                }
                view?.findViewById<LinearLayout>(R.id.layoutExpandOrder)?.setOnClickListener {
                    toggleSecondOrder()
                }
            }
            3 -> {
                view?.findViewById<CheckBox>(R.id.enableOrder)?.visibility = View.GONE
                // The single order is always drawn into includedFirstOrder, so it shares the first
                // section's expand state.
                view?.findViewById<LinearLayout>(R.id.layoutCollapseOrder)?.setOnClickListener {
                    toggleFirstOrder()
                }
                view?.findViewById<LinearLayout>(R.id.layoutExpandOrder)?.setOnClickListener {
                    toggleFirstOrder()
                }
            }
        }

        // Every fill leaves the section collapsed, with items and the collapse link gone. The
        // expanded flags are not changed here.
        view?.findViewById<TextView>(R.id.sumOfOrder)?.text = sum.formatPrice()
        view?.findViewById<LinearLayout>(R.id.layoutCollapseOrder)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.orderItems)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.orderItems)?.isNestedScrollingEnabled = true

        // When date is null, pickupDate keeps whatever text it already had. Only tab 2 uses the
        // end-date wording.
        if(date != null) {
            view?.findViewById<TextView>(R.id.pickupDate)?.text = when (tabNumber) {
                2 -> {
                    getString(R.string.label_pickup_end_date, date)
                }
                else -> {
                    getString(R.string.label_pickup_first_date, date)
                }
            }
        }

        // The colour is set even when no date was written. Tab 2 is orange and every other tab is
        // green.
        view?.findViewById<TextView>(R.id.pickupDate)?.setTextColor(
            resources.getColor(
                if (tabNumber == 2) {
                    R.color.colorOrange
                } else {
                    R.color.colorGreen
                }
            )
        )

        // A null list leaves the section's existing rows in place. A non-null list, even an empty
        // one, clears them first.
        if (list != null) {
            view?.findViewById<LinearLayout>(R.id.orderItems)?.removeAllViews()
            list.forEachIndexed { index, product ->
                val item = LayoutInflater.from(context).inflate(R.layout.item_create_order, null)
                item.findViewById<LinearLayout>(R.id.productInfo).removeAllViews()

                item.findViewById<TextView>(R.id.tvGoodName).apply {
                    text = product.name
                }

                item.findViewById<ImageView>(R.id.ivGood).load(product.photoUrl) {
                    placeholder(R.drawable.unavailable_photo)
                    error(R.drawable.unavailable_photo)
                }

                item.findViewById<TextView>(R.id.tvIsRx).apply {
                    visibility = if (product.isRx == true) View.VISIBLE else View.GONE
                }

                // Strikethrough is applied only when the available quantity is exactly 0. A null
                // quantity leaves the name unstruck.
                item.findViewById<TextView>(R.id.tvGoodName).apply {
                    if (product.availableQuantity == 0) {
                        paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }

                item.findViewById<TextView>(R.id.countItem).apply {
                    text = getString(R.string.label_count_products, product.availableQuantity ?: 0)
                }

                // The row total is the sum of price times quantity over all offers. Example:
                // offers (120.5, 2) and (100, 1) give 341.0 before formatPrice.
                item.findViewById<TextView>(R.id.sumOfProduct).apply {
                    text =
                        (product.offers?.sumOf {
                            (it.price?.toDouble() ?: 0.0) * (it.quantity ?: 0)
                        } ?: 0.0).formatPrice()
                }

                // The first row has no divider above it, so only the lines between rows are drawn.
                if (index == 0) item.findViewById<View>(R.id.productDivider).visibility = View.GONE

                // Each offer becomes one detail row with its count, unit price, expiration date
                // and series, added under productInfo.
                product.offers?.forEachIndexed { indexInner, offer ->
                    val itemProductOffer =
                        LayoutInflater.from(context).inflate(R.layout.item_product_offers, null)

                    val itemCount = itemProductOffer.findViewById<TextView>(R.id.countOneItem)
                    val itemPrice = itemProductOffer.findViewById<TextView>(R.id.priceOneItem)
                    // Per-offer count and price are shown only when more than one unit is
                    // available. With one unit, the row total already gives them. Later offer rows
                    // get 20 px of top padding as spacing.
                    if ((product.availableQuantity ?: 0) > 1) {
                        offer.quantity?.let {
                            itemCount.text = getString(R.string.label_count_products, it)
                        }
                        offer.price?.let { price ->
                            itemPrice.text = getString(
                                R.string.label_sum_products,
                                "%.2f".format(price.toFloat())
                            )
                        }
                        if (indexInner != 0) {
                            itemPrice.setPadding(0, 20, 0, 0)
                            itemCount.setPadding(0, 20, 0, 0)
                        }
                    } else {
                        itemPrice.visibility = View.GONE
                        itemCount.visibility = View.GONE
                    }

                    itemProductOffer.findViewById<TextView>(R.id.dateOneItem).apply {
                        offer.expirationDate?.let {
                            text = it.toLong().longToDate("dd.MM.yyyy")
                        }
                    }

                    itemProductOffer.findViewById<TextView>(R.id.seriesItem).apply {
                        offer.serialNumber?.let {
                            text = getString(R.string.label_series_products, it)
                        }
                    }

                    // Rows are created hidden while details are off. updateOffersVisibility shows
                    // them later without rebuilding the section.
                    if (!showDetails) {
                        itemProductOffer.visibility = View.GONE
                    }

                    item.findViewById<LinearLayout>(R.id.productInfo).addView(itemProductOffer)
                }

                // The gift block is hidden when the gift has exactly 0 available or when there is
                // no gift. A null available quantity falls into the else branch and is drawn.
                if (product.gift != null) {
                    if (product.gift?.availableQuantity == 0) {
                        item.findViewById<ConstraintLayout>(R.id.productGift).visibility = View.GONE
                    } else {
                        // Each gift offer overwrites the same name, image, count and sum views, so
                        // the last offer's values stay. Each offer also appends its own detail row
                        // under giftInfo.
                        product.gift?.offers?.forEach { offer ->
                            item.findViewById<TextView>(R.id.giftName).apply {
                                text = product.gift?.name
                            }

                            item.findViewById<ImageView>(R.id.imageGift).load(product.gift?.photoUrl) {
                                placeholder(R.drawable.unavailable_photo)
                                error(R.drawable.unavailable_photo)
                            }

                            item.findViewById<TextView>(R.id.countGift).apply {
                                text = getString(
                                    R.string.label_count_products,
                                    product.gift?.availableQuantity ?: 0
                                )
                            }

                            // The gift sum uses this offer's price times the gift's available
                            // quantity. Example: price 50 with 2 available gives 100.0.
                            item.findViewById<TextView>(R.id.sumOfGift).apply {
                                text = ((offer.price?.toDouble()
                                    ?: 0.0) * (product.gift?.availableQuantity ?: 0)).formatPrice()
                            }

                            val itemProductOffer =
                                LayoutInflater.from(context)
                                    .inflate(R.layout.item_product_offers, null)

                            val itemGiftCount = itemProductOffer.findViewById<TextView>(R.id.countOneItem)
                            val itemGiftPrice = itemProductOffer.findViewById<TextView>(R.id.priceOneItem)
                            // Uses the same more-than-one-unit rule as the product offer rows, but
                            // without the extra top padding.
                            if ((product.gift?.availableQuantity ?: 0) > 1) {
                                offer.quantity?.let {
                                    itemGiftCount.text =
                                        getString(R.string.label_count_products, it)
                                }
                                offer.price?.let { price ->
                                    itemGiftPrice.text =
                                        getString(
                                            R.string.label_sum_products,
                                            "%.2f".format(price.toFloat())
                                        )
                                }
                            } else {
                                itemGiftCount.visibility = View.GONE
                                itemGiftPrice.visibility = View.GONE
                            }

                            itemProductOffer.findViewById<TextView>(R.id.dateOneItem).apply {
                                offer.expirationDate?.let {
                                    text = it.toLong().longToDate("dd.MM.yyyy")
                                }
                            }

                            itemProductOffer.findViewById<TextView>(R.id.seriesItem).apply {
                                offer.serialNumber?.let {
                                    text = getString(R.string.label_series_products, it)
                                }
                            }

                            if (!showDetails) {
                                itemProductOffer.visibility = View.GONE
                            }

                            item.findViewById<LinearLayout>(R.id.giftInfo).addView(itemProductOffer)
                        }
                    }
                } else {
                    item.findViewById<ConstraintLayout>(R.id.productGift).visibility = View.GONE
                }

                // Tapping any product that has offers flips the fragment-wide showDetails flag. It
                // refreshes only the section passed in as view, not the switch or the other
                // section.
                item.setOnClickListener {
                    if (!product.offers.isNullOrEmpty()) {
                        showDetails = !showDetails
                        updateOffersVisibility(view)
                    }
                }
                // The row is added to the section only after all of its offer and gift rows are
                // built.
                view?.findViewById<LinearLayout>(R.id.orderItems)?.addView(item)
            }
        }
    }

    /**
     * The flag flips before it is read. An expanded section shows the collapse link and its items
     * and switches the label and arrow. A collapsed one hides both.
     */
    fun toggleFirstOrder() {
        firstOrderExpanded = !firstOrderExpanded
        if (firstOrderExpanded) {
            includedFirstOrder.findViewById<LinearLayout>(R.id.layoutCollapseOrder).visibility = View.VISIBLE
            includedFirstOrder.findViewById<LinearLayout>(R.id.orderItems).visibility = View.VISIBLE
            includedFirstOrder.findViewById<TextView>(R.id.expandOrder).text =
                getString(R.string.label_order_collapse)
            includedFirstOrder.findViewById<ImageView>(R.id.expandOrderArrow)
                .setImageResource(R.drawable.ic_arrow_up)
        } else {
            includedFirstOrder.findViewById<LinearLayout>(R.id.layoutCollapseOrder).visibility = View.GONE
            includedFirstOrder.findViewById<LinearLayout>(R.id.orderItems).visibility = View.GONE
            includedFirstOrder.findViewById<TextView>(R.id.expandOrder).text =
                getString(R.string.label_order_expand)
            includedFirstOrder.findViewById<ImageView>(R.id.expandOrderArrow)
                .setImageResource(R.drawable.ic_arrow_down)
        }
    }

    /**
     * Mirrors toggleFirstOrder for includedSecondOrder and uses its own flag, so the two sections
     * expand independently.
     */
    fun toggleSecondOrder() {
        secondOrderExpanded = !secondOrderExpanded
        if (secondOrderExpanded) {
            includedSecondOrder.findViewById<LinearLayout>(R.id.layoutCollapseOrder).visibility = View.VISIBLE
            includedSecondOrder.findViewById<LinearLayout>(R.id.orderItems).visibility = View.VISIBLE
            includedSecondOrder.findViewById<TextView>(R.id.expandOrder).text =
                getString(R.string.label_order_collapse)
            includedSecondOrder.findViewById<ImageView>(R.id.expandOrderArrow)
                .setImageResource(R.drawable.ic_arrow_up)
        } else {
            includedSecondOrder.findViewById<LinearLayout>(R.id.layoutCollapseOrder).visibility = View.GONE
            includedSecondOrder.findViewById<LinearLayout>(R.id.orderItems).visibility = View.GONE
            includedSecondOrder.findViewById<TextView>(R.id.expandOrder).text =
                getString(R.string.label_order_expand)
            includedSecondOrder.findViewById<ImageView>(R.id.expandOrderArrow)
                .setImageResource(R.drawable.ic_arrow_down)
        }
    }

    // Shows or hides offer details of every product and gift in the order section
    fun updateOffersVisibility(view: View?) {
        // Every child of orderItems must be an item_create_order row. findViewById must find both
        // productInfo and giftInfo in it, or the forEach call fails. Detail rows follow the
        // current showDetails value.
        view?.findViewById<LinearLayout>(R.id.orderItems)?.forEach { item ->
            item.findViewById<LinearLayout>(R.id.productInfo).forEach {
                it.visibility = if (showDetails) View.VISIBLE else View.GONE
            }
            item.findViewById<LinearLayout>(R.id.giftInfo).forEach {
                it.visibility = if (showDetails) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Opens the profile screen in the current stack through the presenter's router.
     */
    override fun goToProfile() {
        presenter.router?.navigateTo(
            FragmentScreen(fragmentCreator = ProfileAuthWithStateScreen(true))
        )
    }


    /**
     * Builds one shortage row reading "unavailable из required". When every required unit is
     * missing, the name is struck and the whole text is coloured. Otherwise only the leading
     * number is coloured. Example: 2 of 5 colours "2", a span of length 1. 5 of 5 colours all of
     * "5 из 5". A null name keeps the layout's text, and with no context no colour is applied.
     */
    fun createUnavailableProductView(
        unavailableCount: Int,
        name: String?,
        requiredCount: Int
    ): View {

        val view = LayoutInflater.from(context).inflate(R.layout.item_unavailable_product, null)

        val productNameTextView = view.findViewById<TextView>(R.id.productNameTextView)
        if (name != null) {
            productNameTextView.text = name
        }
        if (unavailableCount == requiredCount) {
            productNameTextView.paintFlags =
                productNameTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        val productCountTextView = view.findViewById<TextView>(R.id.productCountTextView)
        productCountTextView.text = SpannableString(
            "$unavailableCount из $requiredCount"
        ).apply {
            context?.let {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            it,
                            R.color.colorSearch
                        )
                    ),
                    0,
                    if (unavailableCount == requiredCount) {
                        length
                    } else {
                        unavailableCount.toString().length
                    },
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return view
    }

    // orderMode: 3 - a single order, 4 - products split into two orders
    fun updateCheckoutButton(orderMode: Int) {
        // In any mode other than 4, only the text and total are set and visibility is left as it
        // was. In mode 4, both enabled gives the plural button text and the variant total. Neither
        // enabled hides the button and total. Exactly one enabled shows that order's own cost.
        if (orderMode != 4) {
            btnStartCheckout.text = getString(R.string.btn_create_order)
            tvTotalPrice.text = variant?.totalInfoCostAfter?.toPriceSpannable(true, false, 2)
        } else if (firstOrderEnabled && secondOrderEnabled) {
            btnStartCheckout.text = getString(R.string.btn_create_orders)
            btnStartCheckout.visibility = View.VISIBLE
            tvTotalPrice.text = variant?.totalInfoCostAfter?.toPriceSpannable(true, false, 2)
            tvTotalPrice.visibility = View.VISIBLE
        } else if (!firstOrderEnabled && !secondOrderEnabled) {
            btnStartCheckout.visibility = View.GONE
            tvTotalPrice.visibility = View.GONE
        } else {
            tvTotalPrice.visibility = View.VISIBLE
            tvTotalPrice.text = if (firstOrderEnabled) {
                variant?.firstOrderInfo?.totalCost?.toPriceSpannable(true, false, 2)
            } else {
                variant?.secondOrderInfo?.totalCost?.toPriceSpannable(true, false, 2)
            }
            btnStartCheckout.text = getString(R.string.btn_create_order)
            btnStartCheckout.visibility = View.VISIBLE
        }

        // The listener is replaced on every call and captures orderMode. The enable flags and
        // variant are read when the button is tapped.
        btnStartCheckout.setOnClickListener {
            val orderProducts: List<Product>? = when {
                orderMode != 4 -> variant?.products?.filter { !it.offers.isNullOrEmpty() }
                // With both orders on, the two lists are joined and grouped by product id. Copies
                // of the same product are folded into one, and their offers are appended to the
                // first copy. Example: id 7 with 1 offer in the first order and 2 in the second
                // becomes one product with 3 offers, keeping the other fields of the first-order
                // copy.
                firstOrderEnabled && secondOrderEnabled ->
                    ((variant?.firstOrder ?: emptyList()) + (variant?.secondOrder ?: emptyList()))
                        .groupBy { it.id }
                        .values
                        .map { sameProducts ->
                            sameProducts.reduce { acc, product ->
                                acc.copy(offers = (acc.offers ?: emptyList()) + (product.offers ?: emptyList()))
                            }
                        }
                !firstOrderEnabled && secondOrderEnabled ->
                    variant?.secondOrder?.filter { !it.offers.isNullOrEmpty() }
                firstOrderEnabled && !secondOrderEnabled ->
                    variant?.firstOrder?.filter { !it.offers.isNullOrEmpty() }
                else -> emptyList()
            }

            // The total follows the same case order as the product list. It can be null when the
            // chosen cost is missing from the variant.
            val orderTotalCost: Float? = when {
                orderMode != 4 -> variant?.totalInfoCostAfter
                firstOrderEnabled && secondOrderEnabled -> variant?.totalInfoCostAfter
                !firstOrderEnabled && secondOrderEnabled -> variant?.secondOrderInfo?.totalCost
                firstOrderEnabled && !secondOrderEnabled -> variant?.firstOrderInfo?.totalCost
                else -> 0.0f
            }

            // Only the mode-4 case with both orders enabled sends order type 3. Every other case
            // sends 1.
            val orderType = if (orderMode == 4 && firstOrderEnabled && secondOrderEnabled) 3 else 1

            // Only the pharmacy, the chosen products, the availability info and colour and the
            // total are carried into the new Variant. The promo code is sent only when the last
            // check returned CAN_BE_USED, that is promoStatus 1.
            presenter.makeOrder(
                Variant().apply {
                    pharmacy = this@CreateOrderFragment.variant?.pharmacy
                    products = orderProducts
                    availabilityInfo = this@CreateOrderFragment.variant?.availabilityInfo
                    availabilityColor = this@CreateOrderFragment.variant?.availabilityColor
                    totalCost = orderTotalCost
                },
                presenter.cityId,
                if (promoStatus == 1) promoCode else null,
                orderType
            )
        }
    }

    /**
     * Status strings are mapped to codes 1 to 5. Null or any unknown string becomes 6, which shows
     * the generic error message.
     */
    override fun onPromocodeChecked(status: String?) {
        promoStatus = when (status) {
            CAN_BE_USED -> 1
            USED -> 2
            CAN_NOT_BE_USED -> 3
            NOT_FOUND -> 4
            NOT_AUTH -> 5
            else -> 6
        }

        // Every non-success status shows the error icon, error styling and message. The icon's
        // reset listener is built with 1. The success path builds its cancel listener with 0.
        if (promoStatus != 1) {
            icErrorPromo.show()
            etPromocode.initErrorState(true)
            tvPromocodeMessage.text = when(promoStatus) {
                2 -> getString(R.string.label_promocode_used)
                3 -> getString(R.string.label_promocode_can_not_be_used)
                4 -> getString(R.string.label_promocode_not_found)
                5 -> getString(R.string.label_promocode_not_authorized)
                else -> getString(R.string.label_promocode_error)
            }

            tvPromocodeMessage.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorSearch
                )
            )
            tvPromocodeMessage.show()
            icErrorPromo.setOnClickListener(PromocodeResetClickListener(1, this))
        } else {
            icSuccessPromo.show()
            etPromocode.initSuccessState(true)
            tvPromocodeMessage.text = getString(R.string.label_promocode_success)
            tvPromocodeMessage.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPromoSuccess
                )
            )
            tvPromocodeMessage.show()
            icCancelPromo.show()
            // On success, purchase variants are requested again for the same pharmacy with the
            // code. This runs only when both pharmacyId and promoCode are set.
            pharmacyId?.let { id ->
                promoCode?.let { code ->
                    presenter.loadPurchaseVariants(id, code)
                }
            }
            icCancelPromo.setOnClickListener(PromocodeResetClickListener(0, this))
        }
    }

    /**
     * The callback passed to showError closes this screen through the presenter's router.
     */
    override fun showDialog(dataError: DataError) {
        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun setCardNumber(cardNumber: Long?) {
        // A null number is shown as the text "null", since Kotlin's toString on a null Long gives
        // that string.
        tvSeldeNexNumber.text = cardNumber.toString()
    }

    override fun setSeldeNex(seldeNex: Card?) {
        // A card counts as present only when it is non-null, has a non-zero number and is active.
        // The number view shows the card number when getCachedCityId returns -1, and that returned
        // value otherwise.
        if (seldeNex != null && seldeNex.number != 0L && seldeNex.isActive) {
            tvSeldeNexNumber.text = if (presenter.getCachedCityId() == -1L) {
                seldeNex.number.toString()
            } else {
                presenter.getCachedCityId().toString()
            }
            tvChangeSeldeNex.setOnClickListener {
                presenter.addSeldeNex()
            }
        } else {
            tvChangeSeldeNex.text = getString(R.string.btn_add)
            tvSeldeNexNumber.text = getString(R.string.hint_no_active_card)
            // Resources.getColor with a theme argument exists only from API 23 (M), so older
            // devices use the one-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                tvSeldeNex.setTextColor(resources.getColor(R.color.colorLabel))
            } else {
                tvSeldeNex.setTextColor(resources.getColor(R.color.colorLabel, null))
            }
            tvSeldeNexNumber.setOnClickListener {
                presenter.addSeldeNex()
            }
        }
    }

    /**
     * Sets the same no-card state as the inactive branch of setSeldeNex, with a tap on the number
     * starting presenter.addSeldeNex.
     */
    override fun setEmptySeldeNex() {
        tvChangeSeldeNex.text = getString(R.string.btn_add)
        tvSeldeNexNumber.text = getString(R.string.hint_no_active_card)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tvSeldeNex.setTextColor(resources.getColor(R.color.colorLabel))
        } else {
            tvSeldeNex.setTextColor(resources.getColor(R.color.colorLabel, null))
        }
        tvSeldeNexNumber.setOnClickListener { presenter.addSeldeNex() }
    }

    override fun showRateAppDialog(showedTime: Int) {
        // -1 suppresses the dialog. Any other value shows it on the activity's fragment manager.
        if (showedTime != -1) {
            RateAppDialog().show(activityFragmentManager, "RateAppDialog")
        }
    }

    /**
     * While loading, the whole create-order layout is hidden behind the progress bar.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingBar.show()
            layoutCreateOrder.hide()
        } else {
            loadingBar.hide()
            layoutCreateOrder.show()
        }
    }

    /**
     * The last variant from onVariantInitialized. It stays null until then, and the checkout reads
     * then yield null values.
     */
    private var variant: Variant? = null
    @JvmField var promoCode: String? = null
    /**
     * Stays 0 until the first promo check. Only 1 lets promoCode go out with an order.
     */
    private var promoStatus = 0
    @JvmField var pharmacyId: String? = null
    /**
     * One flag shared by both sections, the switch and product taps.
     */
    @JvmField var showDetails = false
    /**
     * Kept on the fragment instance, so a recreated view does not trigger a second initial load.
     */
    private var initialized = false
    /**
     * Both split orders start enabled, so the first mode-4 button orders both.
     */
    @JvmField var firstOrderEnabled = true
    private var firstOrderExpanded = false
    private var secondOrderExpanded = false
    @JvmField var secondOrderEnabled = true


    @InjectPresenter
    lateinit var presenter: CreateOrderPresenter

    /**
     * Accessing the lateinit presenter before it is set throws
     * UninitializedPropertyAccessException.
     */
    fun requirePresenter(): CreateOrderPresenter = presenter

    /**
     * Runs in the constructor, so injection happens before onAttach gives the presenter its
     * router.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    /**
     * The refresh hook does nothing on this screen.
     */
    override fun onRefresh() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // A missing pharmacy id closes the screen and returns before any load. A non-String value
        // under the key makes the cast throw.
        pharmacyId = arguments?.get(PHARMACY_ID) as String?
        pharmacyId ?: run {
            router?.exit()
            return
        }
        // Loads variants without a promo code and the card data. Results arrive later through
        // onVariantInitialized and the card callbacks.
        if (!initialized) {
            pharmacyId?.let { presenter.loadPurchaseVariants(it, null) }
            presenter.loadSeldeNex()
            initialized = true
        }
        // Repeat only restores the content's visibility; it starts no new request here.
        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener {
            nestedScroll.show()
            constraintLayout.show()
            layoutError.hide()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter navigates through its router field, so the fragment's router must be
        // assigned here before any presenter navigation.
        presenter.router = router
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's current subscriptions end with the fragment; the container stays usable
        // for a recreated view.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the list's adapter when the view goes away, so the adapter no longer holds the
        // destroyed view.
        rvBasket.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the parent's toolbar shows this screen's title after
        // returning from another screen.
        errorListener?.setUpdatableToolbar(
            false,
            getString(R.string.title_create_order)
        )
    }

    override fun onAction(screen: FragmentScreen) {
        // Only the basket screen key triggers an action, which selects bottom tab 2 in the
        // MainFlowFragment two levels up.
        if (screen.screenKey == FragmentScreen(fragmentCreator = BasketScreen.instance).screenKey) {
            (parentFragment?.parentFragment as? MainFlowFragment)?.selectBottomTab(2, false)
        }
    }

    /**
     * This screen takes no action when a code is received.
     */
    override fun onGetCode() {}

    companion object {
        /**
         * PHARMACY_ID is the argument key read in onActivityCreated. The other five strings must
         * exactly match the status values passed to onPromocodeChecked, or the generic error is
         * shown.
         */
        private const val PHARMACY_ID = "pharmacy_id"
        private const val CAN_BE_USED = "CanBeUsed"
        private const val USED = "Used"
        private const val CAN_NOT_BE_USED = "CanNotBeUsedForCurrentOrder"
        private const val NOT_FOUND = "NotFound"
        private const val NOT_AUTH = "NOT_AUTHORIZED"
    }

}
