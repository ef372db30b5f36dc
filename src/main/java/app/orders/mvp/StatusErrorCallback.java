/*
 * Handles a failed order status request the same way ErrorCallback handles errors, turning loading
 * off and passing the error to the presenter's onError. It then also invokes the supplied
 * callback, as OrderStatusCallback does on success.
 */
package app.orders.mvp;

import ru.pelvonor.farmakopeika.presentation.main.orders.OrderListPresenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class StatusErrorCallback<T> implements Consumer {

    public final OrderListPresenter presenter;

    public StatusErrorCallback(OrderListPresenter orderListPresenter, Function0 callback) {

        this.presenter = orderListPresenter;

        this.callback = callback;

    }

    @Override
    public final void accept(Object throwable) {

        Throwable it = (Throwable) throwable;

        ((OrderListView) presenter.getViewState()).setLoading(false);

        OrderListPresenter orderListPresenter = presenter;

        orderListPresenter.onError(it);

        callback.invoke();

    }


    public final Function0 callback;

}
