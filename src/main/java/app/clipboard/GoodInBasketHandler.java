/*
 * Two-argument callback for a good's basket button on the offer screen. If the good is already in
 * the basket, it switches the main flow's bottom navigation to tab index 2. Otherwise it asks the
 * cart use case to add one unit and subscribes with AddToBasketConsumer for success and
 * AddToBasketErrorConsumer for failure. The resulting subscription is registered through the
 * presenter's addDisposable.
 */
package app.clipboard;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import app.cart.repository.CartUseCase;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class GoodInBasketHandler extends Lambda implements Function2 {
    public final GoodListHolder holder;

    public GoodInBasketHandler(GoodListHolder holder) {
        super(2);
        this.holder = holder;
    }

    /**
     * Generic entry point that unboxes the arguments and delegates to the typed overload; a null
     * inBasket would throw during unboxing.
     */
    public Unit invoke(Object good, Object inBasket) {
        invoke((Good)good, ((Boolean)inBasket).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Good good, boolean inBasket) {
        Intrinsics.checkNotNullParameter(good, "good");
        if (inBasket) {
            // The main flow fragment is the parent of this fragment's parent
            Fragment parentFragment = holder.fragment.getParentFragment();
            // Either ancestor may be missing or of another type; in that case no tab is switched
            // and nothing else happens.
            Fragment outerFragment = parentFragment != null ? parentFragment.getParentFragment() : null;
            MainFlowFragment mainFlow = outerFragment instanceof MainFlowFragment ? (MainFlowFragment)outerFragment : null;
            if (mainFlow != null) {
                mainFlow.selectBottomTab(2, true);
            }
        } else {
            ShowOfferPresenter presenter = holder.fragment.getPresenter();
            // A good with a null id is skipped: no cart request is made and the view is not
            // updated.
            if (good.getId() != null) {
                CartUseCase orderRepository = presenter.orderRepository;
                if (orderRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
                    throw null;
                }
                io.reactivex.disposables.Disposable disposable = orderRepository.addGoodToCart(good, 1)
                        .subscribe(new AddToBasketConsumer<>(presenter, good), new AddToBasketErrorConsumer<>(presenter, good));
                presenter.addDisposable(disposable);
            }
        }

    }
}
