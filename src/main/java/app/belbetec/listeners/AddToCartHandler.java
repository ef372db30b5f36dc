/*
 * Handles a Kotlin two-argument callback that receives a Good and a flag and returns Unit. When
 * the flag is true it only switches the enclosing MainFlowFragment to bottom tab 2. When it is
 * false it asks the holder's GoodListPresenter to add one unit of the good through its
 * orderRepository, and hands the resulting subscription back to the presenter.
 */
package app.belbetec.listeners;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.cart.repository.CartUseCase;
import app.goods.list.AddToBasketConsumer;
import app.goods.list.GoodErrorConsumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;

public final class AddToCartHandler extends Lambda implements Function2 {

    public final GoodListHolder holder;

    public AddToCartHandler(GoodListHolder holder) {
        // Arity 2 matches the two arguments that invoke unpacks.
        super(2);
        this.holder = holder;
    }

    @Override
    public Object invoke(Object good, Object isAdd) {
        Good item = (Good) good;
        boolean added = (Boolean) isAdd;
        Intrinsics.checkNotNullParameter(item, "good");

        if (added) {
            Fragment fragment = holder.fragment.getParentFragment();
            Fragment parent = fragment != null ? fragment.getParentFragment() : null;
            // The MainFlowFragment must be the grandparent of holder.fragment; at any other depth
            // the cast yields null and the call does nothing.
            MainFlowFragment mainFlowFragment = (MainFlowFragment) (parent instanceof MainFlowFragment ? parent : null);
            if (mainFlowFragment != null) {
                mainFlowFragment.selectBottomTab(2, true);
            }
        } else {
            GoodListPresenter goodListPresenter = holder.fragment.getPresenter();
            Objects.requireNonNull(goodListPresenter);

            Intrinsics.checkNotNullParameter(item, "good");
            // Goods without an id are skipped, so no cart request is made for them.
            if (item.getId() != null) {
                CartUseCase orderRepository = goodListPresenter.orderRepository;

                // An orderRepository that is not yet set stops the call here with
                // UninitializedPropertyAccessException.
                if (orderRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
                    throw null;
                }

                io.reactivex.disposables.Disposable disposable = orderRepository.addGoodToCart(item, 1)
                        .subscribe(new AddToBasketConsumer<>(goodListPresenter, item), new GoodErrorConsumer<>(goodListPresenter, item));

                Intrinsics.checkNotNullExpressionValue(disposable, "orderRepository.addProdu\u2026od, false)\n            })");
                // The subscription is handed to the presenter rather than kept in this handler.
                goodListPresenter.addDisposable(disposable);
            }
        }

        return Unit.INSTANCE;
    }

}
