/*
 * Type check for an adapter-delegates item. It receives the item, the full list and the position,
 * but only the item decides the result: it matches when the item is a Good.
 */
package app.goods.holder;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.Good;

public final class GoodPredicate extends Lambda implements Function3 {
    public static final GoodPredicate INSTANCE = new GoodPredicate();

    public GoodPredicate() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        List<? extends Object> list = (List) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return Boolean.valueOf(obj instanceof Good);
    }
}
