package app.orders.mvp;

import ru.pelvonor.farmakopeika.presentation.main.orders.OrderListPresenter;

import d.c.u.c_2;
import g0.d0.b.a;

public final class StatusErrorCallback<T> implements c_2 {

    public final OrderListPresenter presenter;

    public StatusErrorCallback(OrderListPresenter orderListPresenter, a callback) {

        this.presenter = orderListPresenter;

        this.callback = callback;

    }

    @Override
    public final void j(Object throwable) {

        Throwable it = (Throwable) throwable;

        ((OrderListView) presenter.getViewState()).setLoading(false);

        OrderListPresenter orderListPresenter = presenter;

        // The callback still runs on failure, with the id lists unchanged, so the next step
        // proceeds either way.
        orderListPresenter.onError(it);

        callback.invoke();

    }


    public final a callback;

}
