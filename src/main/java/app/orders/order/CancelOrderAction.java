/*
 * Runs when an order cancellation completes: it hides the progress indicator, shows a success
 * message taken from the presenter's string resources, and then leaves the screen through the
 * presenter's router. Progress is hidden before any null check, so it goes away even if a later
 * step throws.
 */
package app.orders.order;

import kotlin.jvm.internal.Intrinsics;

import app.location.foreground.StringResolver;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;

import com.github.terrakok.cicerone.Router;

public final class CancelOrderAction implements io.reactivex.functions.Action {
    public final OrderPresenter presenter;

    public CancelOrderAction(OrderPresenter orderPresenter) {
        this.presenter = orderPresenter;
    }

    @Override
    public final void run() {
        this.presenter.getViewState().showProgress(false);
        OrderView viewState = this.presenter.getViewState();
        StringResolver stringResolver = this.presenter.resourceManager;
        if (stringResolver != null) {
            viewState.showMessage(stringResolver.getString(R.string.toast_order_canceled_successful));
            Router router = this.presenter.router;
            if (router != null) {
                router.exit();
                return;
            }
            return;
        }
        // Reached only while resourceManager is still null; this throws, so no message is shown
        // and the router is not used. A null router instead ends the method quietly after the
        // message.
        Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
        throw null;
    }
}
