/*
 * Shows one personal offer and the goods attached to it, acting as the view for
 * ShowOfferPresenter. onViewCreated and onRefresh start loading with the "offer" argument, and the
 * overridden view methods receive the results: offer details, the goods list, cart contents,
 * favorites, loading and error state. One lazily built GoodsAdapter is shared by setGoods,
 * setGoodInBasket, setFavoriteGoods and showBasket, so later basket and favorite updates act on
 * the list that setGoods last installed. onAttach hands the presenter its router before any
 * loading starts, and cart and favorites are reloaded on every resume.
 */
package ru.pelvonor.farmakopeika.ui.main.offers.show_offer

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.common.view.formatIsoDateToRussian
import app.common.view.hide
import app.common.view.setTextWithTimer
import app.common.view.show
import app.goods.mapper.GoodsMapper
import unnamed.OfferActionFunction
import unnamed.ShowOfferAction
import app.navigation2.ShowOfferScreen
import app.clipboard.GoodInBasketHandler
import app.clipboard.GoodListHolder
import app.payment.MindboxEvents
import app.payment.ProductMindbox
import app.navigation.BaseFragment
import app.goods.holder.GoodsAdapter
import app.clipboard.AdvertisementClickListener
import app.clipboard.PromotionHandler
import app.clipboard.ShowOfferView

import coil.load

import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Cart
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.PersonalOffer
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress

import com.github.terrakok.cicerone.androidx.FragmentScreen

class ShowOfferFragment : BaseFragment(), ShowOfferView {

    companion object {
        /**
         * Used only as a fallback: converted to 0.0 for a product's missing price or count in
         * showBasket.
         */
        const val ZERO_INDEX = 0
    }

    @InjectPresenter
    var presenter = ShowOfferPresenter()

    lateinit var goodsPresenter: GoodListPresenter

    /**
     * Built once on first use and reused, so every setGoods call attaches this same adapter, and
     * basket and favorite updates reach whatever goods were last set on it.
     */
    private val goodsAdapter by lazy {
        GoodsAdapter(
            OfferActionFunction(0, this) as (Good) -> Unit,
            OfferActionFunction(1, this) as (Good) -> Unit,
            GoodInBasketHandler(GoodListHolder(this)) as (Good, Boolean) -> Unit,
            ShowOfferAction(0, this) as () -> Unit,
            OfferActionFunction(2, this) as (Good) -> Unit,
            OfferActionFunction(3, this) as (Good) -> Unit,
            ShowOfferAction(1, this) as () -> Unit,
            PromotionHandler(GoodListHolder(this)) as (List<Promotion>) -> Unit,
            null,
        )
    }

    private val layoutId: Int = R.layout.fragment_show_offer

    // Screen key of this fragment's screen
    private val title: String = FragmentScreen(null, fragmentCreator = ShowOfferScreen.INSTANCE).screenKey

    /**
     * Read once from the fragment arguments; when no "offer" string was passed it is null, and
     * neither onViewCreated nor onRefresh loads an offer.
     */
    private val offerIdArg: String? by lazy {
        arguments?.getString("offer")
    }

    override val layoutRes: Int get() = layoutId

    override val screenName: String get() = title

    /**
     * Holds the last offer passed to showOffer.
     */
    private var offer: PersonalOffer? = null

    override fun showOffer(offer: PersonalOffer) {
        this.offer = offer
        offer.let { offer ->
            offer.imageUrl.let { imageUrl ->
                val image = requireView().findViewById<ImageView>(R.id.ivOfferImage)
                // With a URL the image is loaded, falling back to the unavailable-photo drawable
                // on a load error, and shown; a null URL hides the view instead.
                imageUrl?.also {
                    image.load(it) {
                        error(R.drawable.unavailable_photo)
                    }
                    image.show()
                }
                    ?: image.hide()
            }

            // Each date is formatted on its own and is null when the promotion or that date is
            // missing; the null goes into the format string as it is.
            val start = offer.promotion?.dateStart?.let { formatIsoDateToRussian(it) }
            val end = offer.promotion?.dateEnd?.let { formatIsoDateToRussian(it) }
            val timing = requireView().findViewById<TextView>(R.id.tvOfferTiming)
            timing.text = getString(R.string.label_offer_timing, start, end)

            val content = requireView().findViewById<TextView>(R.id.tvOfferContent)
            // The offer content is HTML markup and is rendered into styled text, not shown as raw
            // tags.
            content.text = Html.fromHtml(offer.content)

            val creative = offer.creative
            val advertisement = requireView().findViewById<ImageView>(R.id.ivOfferAdvertisement)
            // The advertisement banner is visible and clickable only when the offer carries a
            // creative.
            if (creative != null) {
                advertisement.show()
                advertisement.setOnClickListener(AdvertisementClickListener(creative, this))
            } else {
                advertisement.hide()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here, before onViewCreated triggers loading, so presenter-driven navigation such as
        // the exit in showDialog has a router.
        presenter.router = getRouter()
        // Null when there is no parent fragment or it does not implement ErrorListener.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A separate goods presenter, given the same router as the offer presenter.
        goodsPresenter = GoodListPresenter("", null, 0, null, null, 0, null, null, "")
        goodsPresenter.router = getRouter()

        // Loading only starts when an offer id was passed.
        offerIdArg?.let {
            presenter.loadOffer(it)
        }
    }

    override fun setGoods(goods: List<Good>) {
        val goodsRecyclerView: RecyclerView = requireView().findViewById(R.id.rvOfferGoodList)
        goodsRecyclerView.layoutManager = LinearLayoutManager(context)
        (goodsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        goodsRecyclerView.adapter = goodsAdapter
        goodsAdapter.setGoods(goods)
    }

    override fun setGoodInBasket(good: Good, isBasket: Boolean) {
        goodsAdapter.setInBasket(good, isBasket)
    }

    override fun setFavoriteGoods(goods: List<Good>) {
        goodsAdapter.updateFavorites(goods)
    }

    /**
     * Reloads the offer when an id is present, and always reloads cart and favorites.
     */
    override fun onRefresh() {
        offerIdArg?.let {
            presenter.loadOffer(it)
        }
        presenter.loadCart()
        presenter.loadFavorites()
    }

    override fun resetState() = Unit

    override fun onGetCode() {}

    override fun onAction(screen: FragmentScreen) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each resume so basket and favorite marks pick up changes made on other
        // screens.
        presenter.loadCart()
        presenter.loadFavorites()
    }

    override fun showBasket(cart: Cart) {
        // A cart with null products leaves both the adapter and tracking untouched.
        cart.products?.let {
            goodsAdapter.updateBasket(GoodsMapper.mapToGoods(it))
            val context = requireContext()
            // Each product is reported with its id as a string, its minimum price and its count,
            // both falling back to 0.0 when null; for example minPrice 120 with count null gives
            // price 120.0 and quantity 0.0.
            MindboxEvents.trackSetCart(
                context,
                it.map { product ->
                    ProductMindbox(
                        product.id.toString(),
                        product.minPrice?.toDouble() ?: ZERO_INDEX.toDouble(),
                        product.count?.toDouble() ?: ZERO_INDEX.toDouble(), false, 8
                    )
                }
            )
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setError(isError: Boolean, message: String, timer: String?) {
        if (isError) {
            // On error the offer content is swapped for the error layout, whose message is set
            // together with the optional timer and the repeat button.
            requireView().findViewById<LinearLayout>(R.id.llShowOffer).hide()
            val errorLayout = requireView().findViewById<View>(R.id.layoutOfferError)
            errorLayout.show()
            val tv = errorLayout.findViewById<TextView>(R.id.tvMessage)
            tv.setTextWithTimer(
                message,
                timer,
                errorLayout.findViewById(R.id.btnRepeat)
            )
        } else {
            // Clearing the error restores the content and hides the error layout.
            requireView().findViewById<LinearLayout>(R.id.llShowOffer).show()
            requireView().findViewById<View>(R.id.layoutOfferError).hide()
        }
    }

    override fun showDialog(dataError: DataError) {
        // Dismissing the error dialog leaves the screen through the presenter's router.
        showError(dataError, this) { presenter.router?.exit() }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<LinearLayout>(R.id.llShowOffer).hide()
            // While loading, the progress indicator replaces the offer content.
            requireView().findViewById<DottedProgress>(R.id.offerProgressBar).show()
        } else {
            requireView().findViewById<DottedProgress>(R.id.offerProgressBar).hide()
            requireView().findViewById<LinearLayout>(R.id.llShowOffer).show()
        }
        // The auth block is hidden in both branches.
        requireView().findViewById<LinearLayout>(R.id.offerAuth).hide()
    }
}
