/*
 * Shows one product's card at the top and a list of its analogs below, driven by a Moxy presenter
 * built from the product id in the arguments. onActivityCreated sets up the adapter and binds the
 * card, and onResume asks the presenter for favorites and the cart. Those results come back
 * through setFavoriteGoods and setBasket, and the analog list arrives through setGoods. Favorite
 * and basket state is kept in goodsAdapter's initialProducts and basketProducts, so a list passed
 * to setGoods is marked from whatever those hold at that moment. setLoading and setError swap the
 * main layout with the progress bar or the error panel.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import app.common.view.dpToPx
import app.common.view.formatCurrencyDefault
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.common.view.buttonGoodOnRequest as styleGoodOnRequestButton
import app.common.view.buttonInBasket as styleInBasketButton
import app.goods.mapper.GoodsMapper
import app.navigation2.AnalogsScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.goods.list.GoodListView2
import app.navigation.BaseFragment
import app.ui.adapters.GoodsAdapter2
import app.belbetec.listeners.AnalogsGoodActions
import app.belbetec.listeners.AnalogsListener

import coil.load

import com.github.terrakok.cicerone.androidx.FragmentScreen

import kotlinx.android.synthetic.main.fragment_analogs.*
import kotlinx.android.synthetic.main.item_good.view.*
import kotlinx.android.synthetic.main.layout_error.view.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Cart
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.PromotionType
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter

class AnalogsFragment : BaseFragment(), GoodListView2 {

    override val layoutRes: Int get() = R.layout.fragment_analogs

    /**
     * The screen key comes from a FragmentScreen wrapping AnalogsScreen.INSTANCE.
     */
    override val screenName: String get() = FragmentScreen(fragmentCreator = AnalogsScreen.INSTANCE).screenKey

    init {
        // Reads the app component when the fragment is constructed; the value is not stored.
        App.instance.appComponent
    }

    @InjectPresenter
    lateinit var presenter: AnalogsPresenter

    // The presenter loads analogs for the id of the product passed in the arguments
    @ProvidePresenter
    fun providePresenter(): AnalogsPresenter {
        // A missing or non-Good argument falls back to an empty Good(), so the presenter gets that
        // default id as a string.
        val good = arguments?.get("product") as? Good ?: Good()
        return AnalogsPresenter(good.id.toString())
    }

    lateinit var goodsAdapter: GoodsAdapter2

    /**
     * Set from the "product" argument in onActivityCreated. When it is null, bindProductCard
     * leaves the card unfilled and refresh skips reloading analogs.
     */
    @JvmField var product: Good? = null

    /**
     * Passed to the presenter's openCatalog when the card is tapped.
     */
    @JvmField var catalogName: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Presenter navigation goes through router with safe calls, so it silently does nothing
        // until this assignment has run.
        presenter.router = getRouter()

        // Both listeners get this fragment, so they can reach the presenter and the card views.
        goodsAdapter = GoodsAdapter2(requireContext(), arrayListOf()).also {
            it.actionListener = AnalogsListener(this)
            it.favoriteListener = AnalogsGoodActions(this)
        }
        rvGoodList.apply {
            layoutManager = LinearLayoutManager(this@AnalogsFragment.context)
            // With change animations off, the notifyItemChanged calls for favorite and basket
            // toggles redraw rows in place without a crossfade.
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = goodsAdapter
        }

        // The "catalog_name" argument is required as a String, while "product" may be absent.
        product = arguments?.get("product") as Good?
        catalogName = arguments?.get("catalog_name") as String

        // Must run after product is assigned, because bindProductCard returns early while it is
        // null.
        bindProductCard()

        layoutError.btnRepeat.setOnClickListener {
            onRefresh()
        }
    }

    override fun setGoods(goods: List<Good>) {
        // Only the empty case touches the headers: the title is hidden and the not-found text is
        // shown.
        if (goods.isEmpty()) {
            tvAnalogs.visibility = View.INVISIBLE
            tvAnalogsNotFound.visibility = View.VISIBLE
        }
        goodsAdapter.goods = goods.toMutableList()
        // Favorites are marked by equality against initialProducts. Basket flags are reapplied by
        // feeding basketProducts back into the adapter.
        goodsAdapter.goods.forEach { good ->
            good.isFavorite = goodsAdapter.initialProducts.contains(good)
        }
        goodsAdapter.setBasketProducts(goodsAdapter.basketProducts)
        goodsAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the favorites for later setGoods calls and notifies only rows whose flag actually
     * changes. For example, with goods [A, B], favorites [B] and A currently marked, row 0 is
     * cleared and row 1 is set.
     */
    override fun setFavoriteGoods(good: List<Good>) {
        goodsAdapter.initialProducts = good
        for (i in 0 until goodsAdapter.goods.size) {
            if (good.contains(goodsAdapter.goods[i]) && !goodsAdapter.goods[i].isFavorite) {
                goodsAdapter.goods[i].isFavorite = true
                goodsAdapter.notifyItemChanged(i)
            } else if (!good.contains(goodsAdapter.goods[i]) && goodsAdapter.goods[i].isFavorite) {
                goodsAdapter.goods[i].isFavorite = false
                goodsAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The result is null when the parent is not an ErrorListener; onResume then skips the
        // toolbar update.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are cleared with the fragment, not the view, so they survive view
        // recreation.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // goodsAdapter outlives the view, so detaching it stops the destroyed RecyclerView from
        // staying registered on it.
        rvGoodList.adapter = null
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(showDrawerToggle = false, title = getString(R.string.title_analogs))

        // Reloaded on every resume so that favorite and basket changes made on other screens show
        // up here.
        presenter.loadFavorites()
        presenter.loadCart()
    }

    fun bindProductCard() {
        with(includeProductCard) {
            // Sets 16dp horizontal padding and keeps the vertical padding. This happens even when
            // there is no product to bind.
            setPadding(
                dpToPx(16),
                paddingTop,
                dpToPx(16),
                paddingBottom
            )
            // A local non-null copy shadows the field for the rest of the binding.
            val product = product ?: return

            btnAnalog.hide()
            tvGoodName.text = product.name

            val discountList = product.promotions.filter { it.typeEnum == PromotionType.DISCOUNT_PRODUCT }
            ivDiscount.isVisible = discountList.isNotEmpty()

            if (discountList.isNotEmpty()) {
                // Only the first discount promotion is used, showing its before-discount total
                // struck through and its after-discount total. A null total gives empty text.
                tvPrevPrice.text = discountList.first()
                    .totalBeforeDiscount?.toFloat()?.formatCurrencyDefault(isRoundPrice = true) ?: ""
                // Assigning the flag replaces any other paint flags on the view.
                tvPrevPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                tvPrevPrice.isVisible = true
                tvPrice.text = discountList.first()
                    .totalAfterDiscount?.toFloat()?.formatCurrencyDefault(isRoundPrice = true) ?: ""
                tvPriceFrom.isVisible = true
            } else {
                tvPrevPrice.isVisible = false
                // Without a discount, minPrice is shown, and the "from" label appears only when
                // minPrice exists.
                tvPrice.text = product.minPrice?.formatCurrencyDefault(isRoundPrice = true) ?: ""
                tvPriceFrom.isVisible = product.minPrice != null
            }
            val promoList = product.promotions.filter { it.typeEnum == PromotionType.SET_PRODUCT }
            ivPromotion.isVisible = promoList.isNotEmpty()
            llPromoInfo.isVisible = promoList.isNotEmpty()
            if (promoList.isNotEmpty()) {
                // A single set promotion shows its own name; several share one generic label.
                tvPromoName.text =
                    if (promoList.size == 1) promoList.first().name
                    else getString(R.string.label_discount_set_products)
            }

            // Cleared first so that rebinding does not stack duplicate icons.
            linearNPlusOneIconContainer.removeAllViews()
            val nPlusOneList = product.promotions.filter { it.typeEnum == PromotionType.N_PLUS_ONE_OS }
            if (nPlusOneList.isNotEmpty()) {
                linearNPlusOneIconContainer.isVisible = true

                // Each amountFrom n becomes the label "(n+1)+1", so amountFrom 2 gives "3+1". Null
                // amounts are skipped and equal labels are shown once.
                LayoutInflater.from(this@AnalogsFragment.context).also { inflater ->
                    nPlusOneList.mapNotNull { it.amountFrom?.let { amountFrom -> "${amountFrom + 1}+1" } }
                        .distinct()
                        .forEach { countText ->
                            val view =
                                inflater.inflate(R.layout.item_promo_n_plus_one_icon, linearNPlusOneIconContainer, false)
                                    as TextView
                            view.text = countText
                            linearNPlusOneIconContainer.addView(view)
                        }
                }
            }

            // A null flag counts as no delivery.
            val isCarDelivery = product.isDeliveryAvailable == true
            tvDelivery.apply {
                val (icon, label) =
                    if (isCarDelivery) Pair(R.drawable.ic_car, getString(R.string.placeholder_in_stock_have))
                    else Pair(R.drawable.ic_car_gray, getString(R.string.placeholder_in_stock_not_have))

                text = label

                setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            }

            val countPharm = product.countPharmacies
            // Only an exact 0 gives the not-in-pharmacies text. A null count still uses the
            // in-pharmacy placeholder, with null as its argument.
            tvCountPharmacy.text = when {
                countPharm == null || countPharm != 0 -> getString(R.string.placeholder_in_pharm_have, countPharm)
                else -> getString(R.string.placeholder_in_pharm_not_have)
            }

            // The button stays visible when delivery is available or the pharmacy count is
            // non-null and non-zero. Otherwise it is styled as on-request and hidden.
            val isInBasket = isCarDelivery || (countPharm != null && countPharm != 0)
            btnInBasket.apply {
                if (!isInBasket) {
                    styleGoodOnRequestButton()
                }

                visibility = if (isInBasket) View.VISIBLE else View.GONE
            }

            val isRx = product.isRx == true
            tvIsRx.isVisible = isRx

            // The same drawable is used while loading and when loading fails.
            ivGood.load(product.photoUrl) {
                placeholder(R.drawable.unavailable_photo)
                error(R.drawable.unavailable_photo)
            }

            if (product.gift != null) {
                tvNameGift.text = product.gift?.name
            } else {
                includeProductCard.findViewById<Group>(R.id.groupGift).visibility = View.GONE
            }

            ivExpired.isVisible = product.expirationDate != null

            // A tap on the whole card opens the catalog (kind 0); the basket button uses kind 1.
            setOnClickListener(ActionClickListener(0, this@AnalogsFragment))

            layout.ivFavorites.hide()

            btnInBasket.setOnClickListener(ActionClickListener(1, this@AnalogsFragment))

            // The listener captures this binding's set promotions.
            llPromoInfo.setOnClickListener {
                presenter.openPromotions(products = promoList)
            }

            val creative = product.creative
            // The advert marker stays visible only when the creative carries both opf and erid.
            if (creative != null) {
                ivGoodAdvertisement.isVisible = true

                val opf = creative.opf
                val erid = creative.erid

                if (opf != null && erid != null) {
                    ivGoodAdvertisement.setOnClickListener(
                        AdvertClickListener(
                            erid,
                            opf,
                            creative,
                            this@AnalogsFragment
                        )
                    )
                } else {
                    ivGoodAdvertisement.isVisible = false
                }
            } else {
                ivGoodAdvertisement.isVisible = false
            }
        }
    }

    override fun setBasket(cart: Cart) {
        // Cart products are mapped to goods so the list rows can be marked as in the basket.
        val basketGoods = cart.products?.let { GoodsMapper.mapToGoods(it) }
        basketGoods?.let { goodsAdapter.setBasketProducts(it) }
        val product = product ?: return
        // Applies the same availability rule as bindProductCard: a product that is neither
        // deliverable nor in any pharmacy keeps the on-request style.
        if ((product.isDeliveryAvailable != true && (product.countPharmacies == null || product.countPharmacies == 0))) {
            includeProductCard.btnInBasket.styleGoodOnRequestButton()
            return
        }
        // When the cart has no product list, the button keeps its current style.
        basketGoods?.let {
            includeProductCard.btnInBasket.styleInBasketButton(inBasket = it.contains(product))
        }
    }

    override fun setGoodInBasket(good: Good, isAdded: Boolean) {
        // Matching uses Good equality. A good that is not the card's product and is not in the
        // list gives index -1, so getOrNull returns null and nothing changes.
        if (product == good) {
            includeProductCard.btnInBasket.styleInBasketButton(isAdded)
        } else {
            val goodBasket = goodsAdapter.goods.getOrNull(goodsAdapter.goods.indexOf(good))
            if (goodBasket != null) {
                goodBasket.isBasket = isAdded
                goodsAdapter.notifyItemChanged(goodsAdapter.goods.indexOf(good))
            }
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            layout.hide()
            layoutError.show()
            // The message may carry a timer, which is shown together with the retry button.
            layoutError.tvMessage.setTextWithTimer(message, timer, layoutError.btnRepeat)
        } else {
            layout.show()
            layoutError.hide()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        when {
            isLoading -> {
                layout.hide()
                progressBar.show()
            }
            else -> {
                progressBar.hide()
                layout.show()
            }
        }
    }

    override fun showDialog(dataError: DataError) {
        // The lambda passed to showError leaves this screen through the router.
        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    override fun onSignUp() {
        presenter.router?.navigateTo(FragmentScreen(fragmentCreator = ProfileAuthWithStateScreen(true)))
    }

    override fun onGetCode() {
        presenter.router?.exit()
    }

    override fun onRefresh() {
        // The id goes through toInt before being sent as a string. A null product or id skips the
        // analog reload, while favorites and the cart are always reloaded.
        product?.id?.toInt()?.let {
            presenter.loadAnalogs(it.toString())
        }

        presenter.loadFavorites()
        presenter.loadCart()
    }

    override fun onAction(screen: FragmentScreen) {
    }
}
