/*
 * Maps an Order to its id as a string for Kotlin callers, with one shared INSTANCE since it holds
 * no state.
 */
package app.orders.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.Order;

public final class OrderIdMapper extends Lambda implements Function1 {
    public static final OrderIdMapper INSTANCE = new OrderIdMapper();

    public OrderIdMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Order order = (Order) obj;
        // A null order, or a null id, produces the four-letter string "null" through
        // String.valueOf.
        return String.valueOf(order != null ? order.getId() : null);
    }
}
