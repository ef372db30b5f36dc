/*
 * Error handler for an order cancellation: it hides the progress indicator, then passes the
 * throwable to the presenter's shared onError handling from BasePresenter.
 */
package app.orders.order;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;

public final class CancelOrderErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final OrderPresenter presenter;

    public CancelOrderErrorConsumer(OrderPresenter orderPresenter) {
        this.presenter = orderPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        this.presenter.getViewState().showProgress(false);
        BasePresenter basePresenter = this.presenter;
        // A null throwable makes this throw before onError is called, though progress is already
        // hidden by then.
        Intrinsics.checkNotNullExpressionValue(th, "it");
        basePresenter.onError(th);
    }
}
