/*
 * Shows the user's favourite goods in a list and implements the view callbacks that the Moxy
 * presenter calls. The presenter is injected, gets the router on attach, and is asked for
 * favourites and cart on every resume or refresh. Results come back through setFavoriteGoods and
 * setBasket, which both feed the same GoodsAdapter. setLoading, setError and showAuth switch
 * between the list, progress bar, error layout and sign-up button. The adapter is created in
 * onActivityCreated, so the view callbacks assume that has already run.
 */
package ru.pelvonor.farmakopeika.ui.main.favorite_product

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.goods.mapper.GoodsMapper
import app.navigation2.FavoriteProductScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.favoriteproduct.FavoriteView
import app.payment.MindboxEvents
import app.payment.ProductMindbox
import app.navigation.BaseFragment
import app.navigation.BaseFragment.ErrorListener
import app.ui.adapters.GoodsAdapter
import app.favorite.actions.FavoriteListActions
import app.favorite.actions.FavoriteProductActions
import app.common.view.hide
import app.common.view.setSubmitEnabled as setIsProfileSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.android.synthetic.main.fragment_favorite_product.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Cart
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenter
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment

class FavoriteProductFragment : BaseFragment(), FavoriteView {

    override val layoutRes: Int = R.layout.fragment_favorite_product

    @InjectPresenter
    lateinit var presenter: FavoriteProductPresenter

    // The presenter is supplied by the app component
    init {
        App.instance.appComponent.inject(this)
    }

    private lateinit var saleListAdapter: GoodsAdapter

    override val screenName: String = FragmentScreen(fragmentCreator = FavoriteProductScreen.INSTANCE).screenKey

    override fun setFavoriteGoods(list: List<Good>) {
        with(saleListAdapter) {
            // The cast needs the presenter to pass an ArrayList, and the adapter then holds that
            // same list object.
            this.list = list as ArrayList<Good>
            list.forEach { it.isFavorite = true }
            // Re-applies the adapter's stored basketGoods to the new items, so in-cart markers
            // still show when favourites arrive after setBasket.
            updateBasket(basketGoods)
            notifyDataSetChanged()
        }
        rvFavGoods.isVisible = true
        btnAddFavGoods.isVisible = true
        btnSignUp.isVisible = false

        // With no favourites, the list stays visible but empty, the hint label is shown, and the
        // button asks the user to select goods instead of adding more.
        if (list.isNotEmpty()) {
            tvFavGoods.hide()
            btnAddFavGoods.text = getString(R.string.btn_add_fav_goods)
        } else {
            btnAddFavGoods.text = getString(R.string.btn_select_fav_goods)
            tvFavGoods.show()
            tvFavGoods.text = getString(R.string.label_fav_goods)
        }
    }

    override fun setBasket(cart: Cart) {
        val cartGoods = cart.products
        // If products is null, neither the adapter nor the tracking event is updated.
        if (cartGoods != null) {
            with(saleListAdapter) {
                updateBasket(GoodsMapper.mapToGoods(cartGoods))
            }
            // Missing values become zero, so an item with a null price and a count of 3 is
            // reported as price 0.0 and quantity 3.0.
            MindboxEvents.trackSetCart(
                requireContext(),
                cartGoods.map { basketItem ->
                    ProductMindbox(
                        basketItem.id.toString(),
                        (basketItem.price?.toFloat() ?: 0f).toDouble(),
                        (basketItem.count ?: 0).toDouble(), false, 8,
                    )
                }
            )
        }
    }

    override fun setGoodInBasket(good: Good, isBasket: Boolean) {
        // Matching uses Good equality. If the good is not listed, indexOf gives -1, getOrNull
        // returns null and nothing is redrawn.
        val foundGood = saleListAdapter.list.getOrNull(saleListAdapter.list.indexOf(good))
        foundGood?.let {
            foundGood.isBasket = isBasket
            saleListAdapter.notifyItemChanged(saleListAdapter.list.indexOf(good))
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setLoading(isLoading: Boolean) {
        progressBar.isVisible = isLoading
        // The progress bar and the content are never shown together.
        layout.isVisible = !isLoading
    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            layout.hide()
            layoutError.show()
            layoutError.apply {
                findViewById<android.widget.TextView>(R.id.tvMessage).setTextWithTimer(message, timer, findViewById(R.id.btnRepeat))
            }
        } else {
            layout.show()
            layoutError.hide()
        }
    }

    override fun showDialog(dataError: DataError) {
        // The callback closes this screen through the router.
        showError(dataError, this) { presenter.router?.exit() }
    }

    override fun showAuth() {
        // This state hides the list and shows the sign-up button, and the next setFavoriteGoods
        // call reverses it.
        tvFavGoods.text = getString(R.string.label_fav_goods_not_auth)
        btnAddFavGoods.isVisible = false
        btnSignUp.isVisible = true
        rvFavGoods.isVisible = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        saleListAdapter = GoodsAdapter(context, arrayListOf())
        // Turning off change animations stops notifyItemChanged from cross-fading a row when only
        // its basket flag changes.
        with(rvFavGoods) {
            layoutManager = LinearLayoutManager(this@FavoriteProductFragment.context)
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = saleListAdapter
        }

        // Row taps and removals are handled by action objects that hold this fragment.
        saleListAdapter.listener = FavoriteProductActions(this)

        saleListAdapter.removalListener = FavoriteListActions(this)

        // Switches the grandparent MainFlowFragment to bottom tab 1, and does nothing if the
        // grandparent is some other type.
        btnAddFavGoods.setOnClickListener {
            (parentFragment?.parentFragment as? MainFlowFragment)?.selectBottomTab(1, true)
        }

        btnSignUp.setOnClickListener {
            presenter.router?.navigateTo(
                FragmentScreen(fragmentCreator = ProfileAuthWithStateScreen(true))
            )
        }
        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener { onRefresh() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        rvFavGoods.adapter = null
    }

    /**
     * Runs the same two loads as onResume, and is also wired to the error layout's repeat button.
     */
    override fun onRefresh() {
        presenter.loadFavorites()
        presenter.loadCart()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The router is set before any lifecycle step that navigates. It is nullable, so callers
        // use router?.
        presenter.router = getRouter()
        errorListener = parentFragment as? ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the presenter's subscriptions when the fragment itself is destroyed, not just its
        // view.
        presenter.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setIsProfileSubmitEnabled(false, getString(R.string.title_fav_products))
        // Reloads on every return to the screen, so favourites and cart changed elsewhere show up
        // here.
        presenter.loadFavorites()
        presenter.loadCart()
    }

    override fun updateTitle() {}

    override fun onGetCode() {}

    override fun onAction(screen: FragmentScreen) {}

    fun requirePresenter(): FavoriteProductPresenter = presenter
}
