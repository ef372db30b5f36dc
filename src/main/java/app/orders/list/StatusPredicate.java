/*
 * Routes items to the status-row delegate by matching only Status instances; the item list is
 * null-checked and the position unboxed, but neither changes the result.
 */
package app.orders.list;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Status;

public final class StatusPredicate extends Lambda implements Function3 {
    public static final StatusPredicate INSTANCE = new StatusPredicate();

    public StatusPredicate() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Object model = obj;
        List list = (List) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return Boolean.valueOf(model instanceof Status);
    }
}
