/*
 * Routes items to the order-row delegate: it matches only OrderUser instances and ignores the item
 * list and position.
 */
package app.orders.list;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.OrderUser;

public final class OrderPredicate extends Lambda implements Function3 {
    public static final OrderPredicate INSTANCE = new OrderPredicate();

    public OrderPredicate() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Object model = obj;
        List list = (List) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return Boolean.valueOf(model instanceof OrderUser);
    }
}
