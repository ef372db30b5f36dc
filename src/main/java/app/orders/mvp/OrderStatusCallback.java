package app.orders.mvp;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Status;
import ru.pelvonor.farmakopeika.domain.models.response.OrderStatusResponse;
import ru.pelvonor.farmakopeika.presentation.main.orders.OrderListPresenter;

import d.c.u.c_2;
import g0.d0.b.a;

public final class OrderStatusCallback<T> implements c_2 {

    public final OrderListPresenter presenter;

    public OrderStatusCallback(OrderListPresenter orderListPresenter, a callback) {

        this.presenter = orderListPresenter;

        this.callback = callback;

    }

    @Override
    public final void j(Object orderStatusResponse) {

        OrderStatusResponse it = (OrderStatusResponse) orderStatusResponse;

        List<Status> statusList = it.getStatuses();

        // When statuses are missing, both id lists keep their previous values.
        if (statusList != null) {

            presenter.uncheckedOrderIds = Status.Companion.getActualIds(statusList);

            presenter.checkedOrderIds = Status.Companion.getFinalIds(statusList);

        }

        ((OrderListView) presenter.getViewState()).setLoading(false);

        // Runs last, after the id lists are updated and loading is cleared.
        callback.invoke();

    }


    public final a callback;

}
