package app.orders.order;

import g0.d0.c.l;

import app.location.foreground.StringResolver;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;

import u0.h.a.a.o;

public final class CancelOrderAction implements d.c.u.a {
    public final OrderPresenter presenter;

    public CancelOrderAction(OrderPresenter orderPresenter) {
        this.presenter = orderPresenter;
    }

    @Override
    public final void run() {
        // Progress is hidden first, so it is cleared even if the steps below throw.
        this.presenter.getViewState().showProgress(false);
        OrderView viewState = this.presenter.getViewState();
        StringResolver stringResolver = this.presenter.resourceManager;
        // Without a resourceManager no message is shown, nothing navigates and an exception is
        // raised.
        if (stringResolver != null) {
            viewState.showMessage(stringResolver.getString2(R.string.toast_order_canceled_successful));
            o router = this.presenter.router;
            // With a null router the success message is still shown, but the screen stays open.
            if (router != null) {
                router.e();
                return;
            }
            return;
        }
        l.m("resourceManager");
        throw null;
    }
}
