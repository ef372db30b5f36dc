/*
 * Error handler for loading an order: it switches off the loading state on the view, then hands
 * the throwable to BasePresenter.onError.
 */
package app.orders.order;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;

public final class OrderLoadErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final OrderPresenter presenter;

    public OrderLoadErrorConsumer(OrderPresenter orderPresenter) {
        this.presenter = orderPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        this.presenter.getViewState().setLoading(false);
        BasePresenter basePresenter = this.presenter;
        // A null throwable makes this throw before onError runs, though loading has already been
        // switched off.
        Intrinsics.checkNotNullExpressionValue(th, "it");
        basePresenter.onError(th);
    }
}
