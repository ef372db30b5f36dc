/*
 * Item-type test for adapter delegates: it answers true only when the item is a String, and the
 * item list and position do not affect the answer.
 */
package app.ui.pharmacies;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StringItemPredicate extends Lambda implements Function3 {
    public static final StringItemPredicate INSTANCE = new StringItemPredicate();

    public final Boolean invoke(Object obj, List<?> list, int i) {
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        // A String item gives true, while a SelectablePharmacy or a null item gives false.
        return obj instanceof String;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return Boolean.valueOf(invoke(obj, (List<?>) (List) obj2, ((Number) obj3).intValue()));
    }

    public StringItemPredicate() {
        super(3);
    }
}
