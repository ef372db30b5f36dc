/*
 * Applies the entered promo code when its button is clicked. The code and the pharmacy id are read
 * from the fragment, and only a non-empty code together with a pharmacy id starts a check through
 * the presenter's order repository, using the type reservation. The Rx chain shows loading on
 * subscribe, hides it when the check ends, and hands success and errors to separate consumers.
 */
package app.valvinix.listeners;

import android.view.View;

import app.seldenex.CheckPromocodeConsumer;
import app.seldenex.HideLoadingAction;
import app.seldenex.PromocodeErrorConsumer;
import app.seldenex.ShowLoadingConsumer;
import app.cart.repository.CartUseCase;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;
import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;

public final class PromoCodeClickListener implements View.OnClickListener {
    private final CreateOrderFragment fragment;

    public PromoCodeClickListener(CreateOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean z = false;
        String promocode = fragment.promoCode;
        if (promocode != null) {
            String pharmacyId = fragment.pharmacyId;
            // The char ternary is only a length test. A code such as ABC (length 3) gives 1 and
            // passes, while an empty code gives 0 and the click does nothing.
            if (pharmacyId != null && (promocode.length() > 0 ? (char) 1 : (char) 0) != 0) {
                z = true;
            }
            if (z) {
                CreateOrderPresenter presenter = fragment.requirePresenter();
                Intrinsics.checkNotNullParameter(promocode, "promocode");
                Intrinsics.checkNotNullParameter(pharmacyId, "pharmacyId");
                CartUseCase orderRepository = presenter.orderRepository;
                if (orderRepository != null) {
                    // doFinally runs after both success and error, so the loading indicator is
                    // hidden either way.
                    io.reactivex.disposables.Disposable disposable = orderRepository.checkPromocode(pharmacyId, promocode, "reservation").doOnSubscribe(new ShowLoadingConsumer<>(presenter)).doFinally(new HideLoadingAction(presenter)).subscribe(new CheckPromocodeConsumer<>(presenter), new PromocodeErrorConsumer<>(presenter));
                    Intrinsics.checkNotNullExpressionValue(disposable, "orderRepository.checkPro\u2026         }\n            })");
                    // The subscription is registered with the presenter through addDisposable
                    // instead of being held by this listener.
                    presenter.addDisposable(disposable);
                    return;
                }
                // Reached only when orderRepository is null, and it throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
                throw null;
            }
        }
    }
}
