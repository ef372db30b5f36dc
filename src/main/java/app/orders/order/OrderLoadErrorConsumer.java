package app.orders.order;

import g0.d0.c.l;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;

public final class OrderLoadErrorConsumer<T> implements d.c.u.c_2 {
    public final OrderPresenter presenter;

    public OrderLoadErrorConsumer(OrderPresenter orderPresenter) {
        this.presenter = orderPresenter;
    }

    @Override
    public void j(Object o) {
        Throwable th = (Throwable) o;
        // Loading is turned off before onError runs, so the spinner cannot stay up even if error
        // handling throws.
        this.presenter.getViewState().setLoading(false);
        BasePresenter basePresenter = this.presenter;
        // Applied to the throwable before it reaches onError.
        l.d(th, "it");
        basePresenter.onError(th);
    }
}
