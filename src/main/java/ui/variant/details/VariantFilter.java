/*
 * Predicate that lets the variant delegate claim a list item only when that item is a Variant. The
 * list must be non-null, and the position is unboxed but not used, so only the item's type
 * decides.
 */
package ui.variant.details;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.Variant;

public final class VariantFilter extends Lambda implements Function3 {
    public static final VariantFilter INSTANCE = new VariantFilter();

    public VariantFilter() {
        super(3);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object item, Object noName_1, Object num) {
        List list = (List) noName_1;
        ((Number) num).intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return Boolean.valueOf(item instanceof Variant);
    }
}
