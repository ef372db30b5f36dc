/*
 * Success handler for loading an order: it receives the order paired with its review response,
 * puts both on the view, then ends loading and clears any error state, in that order.
 */
package app.orders.order;

import app.common.view.UiExtensions;

import kotlin.Pair;

import ru.pelvonor.farmakopeika.domain.models.response.ReviewResponse;
import ru.pelvonor.farmakopeika.domain.models.response.order.OrdersResponse;
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;

public final class OrderLoadedConsumer<T> implements io.reactivex.functions.Consumer {
    public final OrderPresenter presenter;

    public OrderLoadedConsumer(OrderPresenter orderPresenter) {
        this.presenter = orderPresenter;
    }

    @Override
    public void accept(Object o) {
        Pair pair = (Pair) o;
        // The pair arrives as (OrdersResponse, ReviewResponse), matching the Pair that
        // ReviewZipper builds; only the review held inside the response is passed on.
        this.presenter.getViewState().setOrder((OrdersResponse) pair.getFirst(), ((ReviewResponse) pair.getSecond()).getReview());
        this.presenter.getViewState().setLoading(false);
        this.presenter.getViewState().setError(false, null, null);
    }
}
