package app.orders.order;

import g0.d0.c.l;
import g0.k;

import ru.pelvonor.farmakopeika.domain.models.response.ReviewResponse;
import ru.pelvonor.farmakopeika.domain.models.response.order.OrdersResponse;

/**
 * Combines the already loaded order with its review response.
 */
public final class ReviewZipper<T, R> implements d.c.u.e {
    public final OrdersResponse order;

    public ReviewZipper(OrdersResponse ordersResponse) {
        this.order = ordersResponse;
    }

    @Override
    public Object a(Object o) {
        ReviewResponse reviewResponse = (ReviewResponse) o;
        l.e(reviewResponse, "it");
        // The order must go first and the review second; OrderLoadedConsumer casts a_4 to
        // OrdersResponse and b to ReviewResponse.
        return new k<>(this.order, reviewResponse);
    }
}
