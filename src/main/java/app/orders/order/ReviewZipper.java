/*
 * Pairs a fixed order, given at construction, with each review response it receives, yielding a
 * Pair whose first item is the order and whose second is the response.
 */
package app.orders.order;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import ru.pelvonor.farmakopeika.domain.models.response.ReviewResponse;
import ru.pelvonor.farmakopeika.domain.models.response.order.OrdersResponse;

public final class ReviewZipper<T, R> implements io.reactivex.functions.Function {
    public final OrdersResponse order;

    public ReviewZipper(OrdersResponse ordersResponse) {
        this.order = ordersResponse;
    }

    @Override
    public Object apply(Object o) {
        ReviewResponse reviewResponse = (ReviewResponse) o;
        // A null response makes this throw instead of building a Pair.
        Intrinsics.checkNotNullParameter(reviewResponse, "it");
        return new Pair<>(this.order, reviewResponse);
    }
}
