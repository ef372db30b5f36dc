/*
 * Shows the shopping basket and reacts to the presenter's view callbacks. On every resume or
 * refresh the presenter reloads the cart, then drives setLoading, setError, showAuth and
 * setBasket, which switch the visible layouts. setBasket maps the cart into goods, fills the
 * adapter and picks the delivery radio titles from cart and item flags. The goods field is shared
 * with checkEmptyBasket, which decides whether checkout is offered. The checkout button routes on
 * the isAuthorized field together with the stored login state.
 */
package ru.pelvonor.farmakopeika.ui.main.basket

import android.content.Context
import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.view.formatCurrencyDefault
import app.common.view.hide
import app.common.view.setTextWithTimer
import app.common.view.show
import app.goods.mapper.GoodsMapper
import app.navigation2.BasketScreen
import app.navigation2.DeliveryAddressScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.navigation2.SelectPharmacyScreen
import app.basket.support.BasketView
import app.navigation.BaseFragment
import app.ui.adapters.BasketAdapter
import app.ui.basket.BasketFragmentListener
import app.basket.DeliveryClickListener
import kotlinx.android.synthetic.main.fragment_basket.*
import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Cart
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.presentation.main.basket.BasketPresenter

class BasketFragment : BaseFragment(), BasketView {

    override val layoutRes: Int
        get() = R.layout.fragment_basket

    /**
     * The screen key comes from a FragmentScreen built around BasketScreen.instance.
     */
    override val screenName: String = FragmentScreen(fragmentCreator = BasketScreen.instance).screenKey

    @InjectPresenter
    lateinit var presenter: BasketPresenter
    internal lateinit var basketAdapter: BasketAdapter
    /**
     * Starts empty, so checkEmptyBasket returns before its ArrayList cast until setBasket assigns
     * a mapped list or arrayListOf().
     */
    var goods = listOf<Good>()
    /**
     * Chooses the checkout branch. It is reset to false on view creation and on refresh, and it is
     * internal so other code in the module can set it.
     */
    internal var isAuthorized = false
    private var minTotal: Float? = null

    init {
        // The presenter is built from the app component during construction, and the presenter
        // binder's providePresenter hands back this same instance.
        presenter = App.instance.appComponent.provideBasketPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The router is handed over on attach, and every navigation call below uses router?. so it
        // is skipped while the router is null.
        presenter.router = getRouter()
        // This is null unless the parent fragment implements ErrorListener, and in that case the
        // title callback in onResume is skipped.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        basketAdapter = BasketAdapter(requireContext(), ArrayList())
        basketAdapter.listener = BasketFragmentListener(this)
        rvBasket.layoutManager = LinearLayoutManager(context)
        rvBasket.isNestedScrollingEnabled = true
        (rvBasket.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvBasket.adapter = basketAdapter
        isAuthorized = false

        // There are four outcomes. A user not logged in per pref always goes to auth. A logged-in
        // user goes to the delivery address screen when isAuthorized is true, otherwise to
        // pharmacy selection.
        btnStartCheckout.setOnClickListener {
            if (isAuthorized) {
                if (presenter.pref.isAuthorized()) {
                    presenter.router?.navigateTo(
                        FragmentScreen(
                            fragmentCreator = DeliveryAddressScreen.instance
                        )
                    )
                } else {
                    presenter.router?.navigateTo(
                        FragmentScreen(
                            fragmentCreator = ProfileAuthWithStateScreen(true)
                        )
                    )
                }
            } else {
                if (presenter.pref.isAuthorized()) {
                    presenter.router?.navigateTo(
                        FragmentScreen(
                            fragmentCreator = SelectPharmacyScreen.INSTANCE
                        )
                    )
                } else {
                    presenter.router?.navigateTo(
                        FragmentScreen(
                            fragmentCreator = ProfileAuthWithStateScreen(true)
                        )
                    )
                }
            }
        }

        btnAuth.setOnClickListener {
            presenter.router?.navigateTo(
                FragmentScreen(
                    fragmentCreator = ProfileAuthWithStateScreen(true)
                )
            )
        }
        // Retry goes through onRefresh, so it also resets isAuthorized before reloading.
        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener { onRefresh() }
    }

    /**
     * Styles the "new" badge and pulses it forever from full to half opacity, restarting every
     * 1000 ms. It also sets the home-delivery title with true as the last setTitles argument,
     * which the unavailable variants pass as false.
     */
    private fun showNewLabel() {
        tvNew.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_label_new_blue)
        tvNew.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSecondaryLight))

        val animationSet = AnimationSet(true)
        val animation = AlphaAnimation(1f, 0.5f)
        animation.interpolator = DecelerateInterpolator()
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        animation.duration = 1000
        animationSet.addAnimation(animation)
        tvNew.startAnimation(animationSet)

        rgDelivery.setTitles(
            listOf(
                getString(R.string.radio_button_self_delivery),
                getString(R.string.radio_button_delivery_to_home)
            ), false, true
        )
        tvNew.isVisible = true
    }

    private fun showDeliveryUnavailable() {
        rgDelivery.setTitles(
            listOf(
                getString(R.string.radio_button_self_delivery),
                getString(R.string.radio_button_delivery_to_home_unavailable)
            ), false, false
        )
        // Stops the pulse started by showNewLabel before hiding the badge.
        tvNew.clearAnimation()
        tvNew.hide()
    }

    override fun setBasket(list: Cart) {
        layoutAuth.hide()
        nested.show()
        layoutStartCheckout.show()

        // A null product list becomes an empty list, which checkEmptyBasket then treats as an
        // empty basket.
        goods = if (list.products != null) GoodsMapper.mapToGoods(list.products!!) else arrayListOf()
        minTotal = list.minTotal
        // A non-null discount shows the three discount views and formats the amount unrounded. A
        // null discount hides them.
        list.discount?.let {
            tvDiscountCost.isVisible = true
            tvDiscountFrom.isVisible = true
            tvDiscount.isVisible = true
            tvDiscount.text = it.toFloat().formatCurrencyDefault(isRoundPrice = false, isPrecision = false, precisionLenght = 2)
        } ?: run {
            tvDiscountCost.isVisible = false
            tvDiscountFrom.isVisible = false
            tvDiscount.isVisible = false
        }

        basketAdapter.updateGoods(goods)
        // The adapter shows previous prices only when the cart carries a discount.
        basketAdapter.showPreviousPrice = list.discount != null
        checkEmptyBasket()
        // A null minTotal leaves the price text null. Otherwise the value is shown rounded.
        tvPrice.text = list.minTotal?.let { it.formatCurrencyDefault(isRoundPrice = true, isPrecision = false, precisionLenght = 2) }

        // A missing delivery block counts as unavailable. The nullable Rx flag is kept as-is for
        // DeliveryClickListener.
        val deliveryAvailable = list.delivery?.is_available == true
        val rxProductsAvailable = list.delivery?.is_rx_products_available
        val rxAvailable = rxProductsAvailable == true
        var available = false
        var rxPharmacyAvailable = false
        var notRxPharmacyAvailable = false
        // Only goods in pharmacies count. A good whose isRx is null sets available but neither Rx
        // flag.
        for (good in goods) {
            if (good.inPharmacies) {
                available = true
                if (good.isRx == true) {
                    rxPharmacyAvailable = true
                } else if (good.isRx == false) {
                    notRxPharmacyAvailable = true
                }
            }
        }
        // Example with delivery available and rxAvailable false: one Rx good in a pharmacy gives
        // the unavailable title, and adding one non-Rx good in a pharmacy switches to the new
        // label. When delivery is unavailable, the in-town title is shown whatever the goods are.
        if (!deliveryAvailable) {
            rgDelivery.setTitles(
                listOf(
                    getString(R.string.radio_button_self_delivery),
                    getString(R.string.radio_button_delivery_to_home_not_unavailable_in_town)
                ), false, false
            )
            tvNew.clearAnimation()
            tvNew.hide()
        } else {
            if (!available) {
                showDeliveryUnavailable()
            } else {
                if (rxPharmacyAvailable) {
                    if (!notRxPharmacyAvailable && !rxAvailable) {
                        showDeliveryUnavailable()
                    } else {
                        showNewLabel()
                    }
                } else if (notRxPharmacyAvailable) {
                    showNewLabel()
                } else {
                    showDeliveryUnavailable()
                }
                // The delivery click listener is attached only when delivery is available and some
                // good is in a pharmacy. Otherwise no listener is set here.
                rgDelivery.setOnClickListener(DeliveryClickListener(this, rxProductsAvailable))
            }
        }
    }

    override fun onGetCode() {}

    override fun onSignUp() {}

    /**
     * When loading ends, checkout visibility is not shown directly. checkEmptyBasket re-derives it
     * from goods.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            nested.hide()
            layoutStartCheckout.hide()
            progressBar.show()
            layoutAuth.hide()
        } else {
            progressBar.hide()
            nested.show()
            layoutAuth.hide()
            checkEmptyBasket()
        }

    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            nested.hide()
            layoutStartCheckout.hide()
            layoutError.show()
            // setTextWithTimer also receives the retry button along with the message and timer.
            layoutError.findViewById<TextView>(R.id.tvMessage).setTextWithTimer(
                message,
                timer,
                layoutError.findViewById<Button>(R.id.btnRepeat)
            )
        } else {
            nested.show()
            checkEmptyBasket()
            layoutError.hide()
        }
    }

    override fun showAuth() {
        layoutAuth.show()
        nested.hide()
        layoutStartCheckout.hide()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onAction(screen: FragmentScreen) {

    }

    /**
     * Checkout is offered only for a non-empty basket whose total is non-zero. For example, two
     * goods that sum to 0F show no empty text and no checkout.
     */
    override fun checkEmptyBasket() {
        if (goods.isEmpty()) {
            tvBasketEmpty.show()
            layoutStartCheckout.hide()
        } else {
            tvBasketEmpty.hide()
            if (Good.getTotalPrice(goods as ArrayList<Good>) == 0F) {
                layoutStartCheckout.hide()
            } else {
                layoutStartCheckout.show()
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is detached before the view is destroyed so the RecyclerView drops its
        // reference to it.
        rvBasket.adapter = null
        super.onDestroyView()
    }

    override fun showDialog(dataError: DataError) {
        // Dismissing the error dialog leaves this screen through router exit.
        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    override fun onResume() {
        super.onResume()
        // The cart reloads on every resume, and the parent is told the basket title with false and
        // no extra data.
        presenter.loadCart()
        errorListener?.onDialogResult(false, getString(R.string.title_basket), null)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    override fun onRefresh() {
        // Clearing isAuthorized first makes checkout take the non-isAuthorized branch until it is
        // set again.
        isAuthorized = false
        presenter.loadCart()
    }
}
