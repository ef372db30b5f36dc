/*
 * Item-type test for adapter delegates: it answers true only for a SelectablePharmacy item, and
 * the item list and position do not affect the answer.
 */
package app.ui.pharmacies;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

public final class SelectablePharmacyPredicate extends Lambda implements Function3 {
    public static final SelectablePharmacyPredicate INSTANCE = new SelectablePharmacyPredicate();

    public final Boolean invoke(Object obj, List<?> list, int i) {
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        // instanceof yields false for a null item.
        return obj instanceof SelectablePharmacy;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The Object overload casts the list and position and boxes the result for Kotlin callers.
        return Boolean.valueOf(invoke(obj, (List<?>) (List) obj2, ((Number) obj3).intValue()));
    }

    public SelectablePharmacyPredicate() {
        super(3);
    }
}
