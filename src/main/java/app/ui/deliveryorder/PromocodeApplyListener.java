/*
 * Sends the promo code stored on CreateOrderDeliveryFragment for a server check when its apply
 * control is clicked. The pharmacy id of the fragment's chosen delivery variant goes with the
 * code. The request toggles the presenter's loading state around the call and routes the result or
 * error to consumers on the presenter. The presenter keeps the subscription.
 */
package app.ui.deliveryorder;

import android.view.View;

import app.cart.repository.CartUseCase;
import app.homedelivery.createorder.PromoLoadingStartConsumer;
import app.homedelivery.createorder.PromoLoadingStopAction;
import app.homedelivery.createorder.PromocodeCheckedConsumer;
import app.homedelivery.createorder.PromocodeErrorConsumer;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.CreateOrderDeliveryFragment;

public final class PromocodeApplyListener implements View.OnClickListener {
    public final CreateOrderDeliveryFragment fragment;

    @Override
    public final void onClick(View view) {
        VariantDelivery variantDelivery;
        Pharmacy pharmacy;
        Number id;
        String str = this.fragment.promoCode;
        // The click is ignored unless the promo code, the variant, its pharmacy and that
        // pharmacy's id are all present.
        if (str != null && (variantDelivery = this.fragment.variant) != null && (pharmacy = variantDelivery.getPharmacy()) != null && (id = pharmacy.getId()) != null) {
            // The id is converted to an int and then to text; an id of 42 is sent as pharmacyId
            // "42".
            int intValue = id.intValue();
            // An empty code sends no request.
            if (str.length() > 0) {
                // Checks the entered promo code for the pharmacy of the chosen delivery variant.
                CreateOrderDeliveryPresenter presenter = this.fragment.getPresenter();
                String valueOf = String.valueOf(intValue);
                Objects.requireNonNull(presenter);
                Intrinsics.checkNotNullParameter(str, "promocode");
                Intrinsics.checkNotNullParameter(valueOf, "pharmacyId");
                // The presenter's cityRepository field holds the CartUseCase that performs the
                // check.
                CartUseCase cartUseCase = presenter.cityRepository;
                if (cartUseCase != null) {
                    // doOnSubscribe starts the loading state before the call. doFinally stops it
                    // on success, on error and on disposal. The third argument "delivery" is
                    // passed to checkPromocode.
                    Disposable disposable = cartUseCase.checkPromocode(valueOf, str, "delivery").doOnSubscribe(new PromoLoadingStartConsumer<>(presenter)).doFinally(new PromoLoadingStopAction(presenter)).subscribe(new PromocodeCheckedConsumer<>(presenter), new PromocodeErrorConsumer<>(presenter));
                    Intrinsics.checkNotNullExpressionValue(disposable, "orderRepository.checkPro\u2026         }\n            })");
                    // The presenter takes ownership of the subscription so it can dispose of it.
                    presenter.addDisposable(disposable);
                    return;
                }
                // Kotlin lateinit semantics: reaching here means the repository was never set, and
                // the call throws.
                Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
                throw null;
            }
        }
    }

    public PromocodeApplyListener(CreateOrderDeliveryFragment createOrderDeliveryFragment) {
        this.fragment = createOrderDeliveryFragment;
    }
}
