/*
 * Predicate the adapter delegate uses to claim list items. It returns true only when the item is a
 * StatusInfo. The list argument must be non-null, and the position is unboxed but ignored.
 */
package ui.variant.details;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusFilter extends Lambda implements Function3 {
    public static final StatusFilter INSTANCE = new StatusFilter();

    public StatusFilter() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object item, Object noName_1, Object num) {
        List list = (List) noName_1;
        ((Number) num).intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return Boolean.valueOf(item instanceof StatusInfo);
    }
}
