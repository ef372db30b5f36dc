/*
 * Type check for an adapter-delegates item that matches only kotlin.Pair items. The list and
 * position arguments are read but do not affect the result.
 */
package app.goods.holder;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairPredicate extends Lambda implements Function3 {
    public static final PairPredicate INSTANCE = new PairPredicate();

    public PairPredicate() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        List<? extends Object> list = (List) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        // Pair items are the ones RequestTextBinder later reads as two strings.
        return Boolean.valueOf(obj instanceof Pair);
    }
}
