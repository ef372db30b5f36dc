/*
 * Type check for category rows: the delegate claims an item only when the item is a Catalog. The
 * item list is only null-checked, and the position is unboxed but not used.
 */
package app.catalog.categories;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Catalog;

public final class CatalogTypePredicate extends Lambda implements Function3 {
    public static final CatalogTypePredicate instance = new CatalogTypePredicate();

    @Override
    public Object invoke(Object obj, Object items, Object position) {
        List list = (List) items;
        ((Number) position).intValue();
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return obj instanceof Catalog;
    }

    public CatalogTypePredicate() {
        super(3);
    }
}
