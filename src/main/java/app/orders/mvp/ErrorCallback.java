/*
 * Handles a failed order-list request: it casts the incoming value to Throwable, turns the loading
 * indicator off through the presenter's view state, and then hands the error to the presenter's
 * onError.
 */
package app.orders.mvp;

import ru.pelvonor.farmakopeika.presentation.main.orders.OrderListPresenter;

import io.reactivex.functions.Consumer;

public final class ErrorCallback<T> implements Consumer {

    @Override
    public final void accept(Object throwable) {

        Throwable it = (Throwable) throwable;

        ((OrderListView) holder.presenter.getViewState()).setLoading(false);

        OrderListPresenter orderListPresenter = holder.presenter;

        orderListPresenter.onError(it);

    }



    public ErrorCallback(PresenterHolder presenterHolder) {

        this.holder = presenterHolder;

    }

    public final PresenterHolder holder;

}
