/*
 * Turns basket adapter callbacks into navigation and cart updates through the BasketFragment's
 * presenter. Clicks navigate through the presenter's nullable router. Quantity changes and
 * deletions turn on loading, fetch the city and map it with AddGoodMapper or DeleteGoodMapper into
 * a cart request. Each request is subscribed with a success and error consumer pair and handed to
 * addDisposable. After each change, the full cart is reported through MindboxEvents.trackSetCart.
 */
package app.ui.basket

import app.basket.support.AddGoodMapper
import app.basket.support.BasketErrorConsumer
import app.basket.support.CartReloadConsumer
import app.basket.support.CartReloadErrorConsumer
import app.basket.support.CartSuccessConsumer
import app.basket.support.DeleteGoodMapper
import app.navigation2.BelbeTecDetailScreen
import app.navigation2.PromotionInfoFactory
import app.payment.MindboxEvents
import app.payment.ProductMindbox
import app.ui.adapters.BasketAdapter.BasketListener
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.ui.main.basket.BasketFragment

class BasketFragmentListener constructor(private val basketFragment: BasketFragment) :
    BasketListener {

    override fun onPromotionsClicked(promotion: List<Promotion>) {
        // Nothing happens when the router is null.
        basketFragment.presenter.router?.navigateTo(FragmentScreen(fragmentCreator = PromotionInfoFactory(promotion)))
    }

    override fun onGoodClicked(goodID: Int?) {
        with(basketFragment.presenter) {
            // A null goodID skips navigation. The id is passed as a string along with the
            // label_basket_path text.
            goodID?.let {
                router?.navigateTo(
                    FragmentScreen(fragmentCreator = BelbeTecDetailScreen(
                        it.toString(),
                        resourceManager.getString(
                            R.string.label_basket_path
                        )
                    ))
                )
            }
        }
    }

    override fun onGoodsChanged(goods: ArrayList<Good>, good: Good) {
        // Loading is set before the request is subscribed.
        basketFragment.presenter.viewState.setLoading(true)
        with(basketFragment.presenter) {
            // If the mapped value is not a SingleSource, the cast fails inside flatMap and RxJava
            // hands the error to BasketErrorConsumer.
            addDisposable(
                mainRepository.getCity()
                    .map(
                        AddGoodMapper<Any, Any>(
                            this,
                            good
                        )
                    )
                    .flatMap { it as io.reactivex.SingleSource<Any> }
                    .subscribe(
                        CartSuccessConsumer<Any>(
                            this
                        ), BasketErrorConsumer<Any>(
                            this
                        )
                    )
            )
        }
        // This uses the goods list passed in, not basketFragment.goods. A good with id 42, a null
        // minPrice and count 3 becomes ProductMindbox("42", 0.0, 3.0, false, 8).
        MindboxEvents.trackSetCart(
            basketFragment.requireContext(),
            goods.map { ProductMindbox(it.id.toString(), it.minPrice?.toDouble() ?: 0.0, it.count.toDouble(), false, 8) }
        )
    }

    override fun onGoodDeleted(good: Good) {
        // The deletion follows the same path, but flattens to an Observable and uses the
        // cart-reload consumers.
        basketFragment.presenter.viewState.setLoading(true)
        with(basketFragment.presenter) {
            addDisposable(
                mainRepository.getCity()
                    .map(
                        DeleteGoodMapper<Any, Any>(
                            this,
                            good
                        )
                    )
                    .flatMapObservable { it as io.reactivex.ObservableSource<Any> }
                    .subscribe(
                        CartReloadConsumer<Any>(
                            this
                        ),
                        CartReloadErrorConsumer<Any>(this)
                    )
            )
        }
        (basketFragment.goods as ArrayList<Good>).remove(good)
        // The good was already removed from basketFragment.goods just above (first equal match
        // only), so the event lists the cart without it whether or not the request has finished.
        MindboxEvents.trackSetCart(
            basketFragment.requireContext(),
            basketFragment.goods.map { ProductMindbox(it.id.toString(), it.minPrice?.toDouble() ?: 0.0, it.count.toDouble(), false, 8) }
        )
    }
}
