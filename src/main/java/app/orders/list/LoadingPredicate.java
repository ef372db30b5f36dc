/*
 * Routes items to the loading-row delegate: only LoadingItem instances match, whatever the list or
 * position.
 */
package app.orders.list;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LoadingPredicate extends Lambda implements Function3 {
    public static final LoadingPredicate INSTANCE = new LoadingPredicate();

    public LoadingPredicate() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Object model = obj;
        List list = (List) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return Boolean.valueOf(model instanceof LoadingItem);
    }
}
