/*
 * Orders SelectablePharmacy items for the pharmacy filter list through one shared, stateless
 * instance.
 */
package ru.pelvonor.farmakopeika.presentation.main.filters.pharmacies_filter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

// Selected pharmacies first, then by address
public final class PharmacyComparator<T> implements Comparator {

    /**
     * The presenter uses this one instance.
     */
    public static final PharmacyComparator ORDER = new PharmacyComparator<>();

    @Override
    public final int compare(Object t1, Object t2) {
        int i;
        SelectablePharmacy selectablePharmacy = (SelectablePharmacy) t1;
        SelectablePharmacy selectablePharmacy2 = (SelectablePharmacy) t2;
        // Example: selected against unselected gives g = 1 and returns -1, so the selected item
        // comes first. Equal flags give 0 and fall through to the address comparison.
        int g = Intrinsics.compare((int) (selectablePharmacy.getSelected() ? 1 : 0), (int) (selectablePharmacy2.getSelected() ? 1 : 0));
        if (g == 0) {
            String address = selectablePharmacy.getPharmacy().getAddress();
            // Null addresses are compared as empty strings, which puts them ahead of any address
            // with text. The comparison is case-sensitive.
            if (address == null) {
                address = "";
            }
            String address2 = selectablePharmacy2.getPharmacy().getAddress();
            if (address2 == null) {
                address2 = "";
            }
            i = address.compareTo(address2);
        } else {
            i = -g;
        }
        return i;
    }
}
