package app.order.variant;

import g0.d0.b.Function3;
import g0.d0.c.Intrinsics;
import g0.d0.c.Lambda;

import java.util.List;

/**
 * Accepts an item only when it is a String. The list and the index never affect the result.
 */
public final class StringMatcher extends Lambda implements Function3<Object, List<? extends Object>, Integer, Boolean> {
    public static final StringMatcher INSTANCE = new StringMatcher();

    public StringMatcher() {
        super(3);
    }

    @Override // g0.d0.b.Function3
    public Boolean invoke(Object obj, List<? extends Object> list, Integer num) {
        // Unboxing throws if num is null.
        num.intValue();
        Intrinsics.f(list, "<anonymous parameter 1>");
        return Boolean.valueOf(obj instanceof String);
    }
}
