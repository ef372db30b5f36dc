/*
 * Handles a successful order status request: it splits the returned statuses into actual and final
 * id lists stored on the presenter, turns loading off, and then runs the supplied callback.
 */
package app.orders.mvp;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Status;
import ru.pelvonor.farmakopeika.domain.models.response.OrderStatusResponse;
import ru.pelvonor.farmakopeika.presentation.main.orders.OrderListPresenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class OrderStatusCallback<T> implements Consumer {

    public final OrderListPresenter presenter;

    public OrderStatusCallback(OrderListPresenter orderListPresenter, Function0 callback) {

        this.presenter = orderListPresenter;

        this.callback = callback;

    }

    @Override
    public final void accept(Object orderStatusResponse) {

        OrderStatusResponse it = (OrderStatusResponse) orderStatusResponse;

        List<Status> statusList = it.getStatuses();

        // With a null status list, the presenter keeps its previous id lists; these are the lists
        // OrderUsersCallback checks each order's status id against.
        if (statusList != null) {

            presenter.uncheckedOrderIds = Status.Companion.getActualIds(statusList);

            presenter.checkedOrderIds = Status.Companion.getFinalIds(statusList);

        }

        ((OrderListView) presenter.getViewState()).setLoading(false);

        callback.invoke();

    }


    public final Function0 callback;

}
