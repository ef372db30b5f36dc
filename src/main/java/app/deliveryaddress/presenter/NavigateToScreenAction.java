/*
 * Completion callback for the local address save. It first hides progress, then opens the order
 * variant selection screen if the presenter holds both an address and a router. If either is
 * missing, only the progress indicator changes.
 */
package app.deliveryaddress.presenter;

import io.reactivex.functions.Action;
import app.navigation2.SelectOrderVariantForAddressScreen;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter;
import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class NavigateToScreenAction implements Action {
    public final DeliveryAddressPresenter presenter;

    public NavigateToScreenAction(DeliveryAddressPresenter deliveryAddressPresenter) {
        this.presenter = deliveryAddressPresenter;
    }

    @Override
    public final void run() {
        this.presenter.getViewState().showProgress(false);
        DeliveryAddressPresenter deliveryAddressPresenter = this.presenter;
        DeliveryAddress deliveryAddress = deliveryAddressPresenter.deliveryAddress;
        if (deliveryAddress != null) {
            Router router = deliveryAddressPresenter.router;
            if (router != null) {
                Intrinsics.checkNotNullParameter(deliveryAddress, "deliveryAddress");
                // The screen is built from the address as read at completion time, not at
                // subscription time. FragmentScreen receives a null key and true as its second
                // argument.
                router.navigateTo(FragmentScreen.Companion.invoke(null, true, new SelectOrderVariantForAddressScreen(deliveryAddress)));
            }
        }
    }
}
