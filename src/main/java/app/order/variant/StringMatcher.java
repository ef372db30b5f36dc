/*
 * Decides whether an item belongs to a text row by answering true only for String items; null
 * gives false. The position has no effect, and the payload list must be non-null.
 */
package app.order.variant;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StringMatcher extends Lambda<Boolean> implements Function3<Object, List<? extends Object>, Integer, Boolean> {
    public static final StringMatcher INSTANCE = new StringMatcher();

    public StringMatcher() {
        super(3);
    }

    @Override // g0.d0.b.Function3
    public Boolean invoke(Object obj, List<? extends Object> list, Integer num) {
        num.intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return Boolean.valueOf(obj instanceof String);
    }
}
