/*
 * Handles the add-to-basket action of a promotion list. With toBasket set it only switches the
 * MainFlowFragment two levels up to bottom tab 2. Otherwise it adds each product of the promotion
 * that has an id to the cart, one request per product on the io scheduler. The requests are
 * zipped, so the presenter's mapper runs once all of them succeed. Errors from any request go to
 * PromotionErrorConsumer, and the zipped result is discarded by NoopResultConsumer.
 */
package app.belbetec.listeners;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.cart.repository.CartUseCase;
import app.goods.list.NoopResultConsumer;
import app.goods.list.PromotionAddToBasketMapper;
import app.goods.list.PromotionErrorConsumer;
import app.ui.adapters.PromotionAdapter;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.PromoProduct;
import ru.pelvonor.farmakopeika.domain.models.Promotion;
import ru.pelvonor.farmakopeika.presentation.main.search.good.PromotionInfoPresenter;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.search.good.PromotionInfoFragment;

public final class PromotionListener implements PromotionAdapter.OnPromotionAddListener {

    public final PromotionInfoFragment fragment;

    public PromotionListener(PromotionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddToBasket(Promotion promotion, boolean toBasket) {
        MainFlowFragment mainFragment;
        Intrinsics.checkNotNullParameter(promotion, "promotion");

        if (toBasket) {
            Fragment parent = fragment.getParentFragment();
            Fragment grandParent = parent != null ? parent.getParentFragment() : null;
            mainFragment = (MainFlowFragment) (grandParent instanceof MainFlowFragment ? grandParent : null);
            // With no MainFlowFragment at that depth the tap is ignored.
            if (mainFragment == null) {
                return;
            }

            mainFragment.selectBottomTab(2, true);
        } else {
            PromotionInfoPresenter presenter = fragment.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            Intrinsics.checkNotNullParameter(promotion, "promotion");
            // A promotion without products sends no requests.
            if (!promotion.getProducts().isEmpty()) {
                Iterable products = promotion.getProducts();
                // The list is sized from the product count when products is a Collection, or 10
                // otherwise.
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(products, 10));
                for (PromoProduct product : (Iterable<PromoProduct>) products) {
                    Number id = product.getId();
                    io.reactivex.Observable observable;
                    if (id != null) {
                        int productId = id.intValue();
                        CartUseCase orderRepository = presenter.orderRepository;
                        if (orderRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
                            throw null;
                        }
                        // With amountFrom 5 and 2 products each request asks for 5 / 2 = 2, and
                        // the remainder is dropped. A null amountFrom gives size / size = 1. The
                        // divisor also counts products without an id: with 3 products, one of them
                        // lacking an id, and amountFrom 6, each of the other two receives 2.
                        Integer amountFrom = promotion.getAmountFrom();
                        // the promotion amount is split evenly between its products
                        io.reactivex.Single single = orderRepository.addProductToCart(productId,
                                (amountFrom != null ? amountFrom.intValue() : promotion.getProducts().size())
                                / promotion.getProducts().size()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                        observable = single.toObservable();
                    } else {
                        // Products without an id get no request and are left out of the zip.
                        observable = null;
                    }
                    if (observable != null) {
                        list.add(observable);
                    }
                }
                // Zip waits for every request; if the list ends up empty, Observable.zip completes
                // without calling the mapper.
                io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.zip(list, new PromotionAddToBasketMapper<>(presenter))
                        .subscribe(NoopResultConsumer.INSTANCE, new PromotionErrorConsumer<>(presenter));
                Intrinsics.checkNotNullExpressionValue(disposable, "Observable.zip(singles) \u2026le(it)\n                })");
                presenter.addDisposable(disposable);
            }
        }
    }

}
