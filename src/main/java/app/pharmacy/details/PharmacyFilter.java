/*
 * Tells the adapter delegate which list entries it handles, judged by the entry's type alone.
 */
package app.pharmacy.details;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public final class PharmacyFilter extends Lambda implements Function3 {
    public static final PharmacyFilter INSTANCE = new PharmacyFilter();

    public PharmacyFilter() {
        super(3);
    }

    // Accepts only pharmacy items for this adapter delegate
    @Override
    public Object invoke(Object item, Object items, Object position) {
        List list = (List) items;
        ((Number) position).intValue();
        // The item list must be non-null or this throws; the position has no effect on the answer.
        // For example, a Pharmacy at any position gives true and a String gives false.
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        return item instanceof Pharmacy;
    }
}
