/*
 * Orders pharmacies with favorites first, then by address using String.compareTo; a null address
 * counts as an empty string and so sorts before any non-empty address.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

/**
 * Определяет порядок сортировки аптек
 **/
public final class PharmacyComparator<T> implements Comparator {
    public static final PharmacyComparator INSTANCE = new PharmacyComparator();

    @Override
    public int compare(Object o1, Object o2) {
        Pharmacy it = (Pharmacy) o1;
        Pharmacy it2 = (Pharmacy) o2;
        int compareResult
                = Intrinsics.compare(it.isFavorite() ? 1 : 0, it2.isFavorite() ? 1 : 0);
        if (compareResult == 0) {
            String firstStr = it.getAddress();
            if (firstStr == null) {
                firstStr = "";
            }

            String secondStr = it2.getAddress();
            if (secondStr == null) {
                secondStr = "";
            }
            compareResult = firstStr.compareTo(secondStr);
        } else {
            // Intrinsics.compare gives 1 when only the first pharmacy is a favorite; negating it
            // to -1 places that pharmacy first. For example, favorite against non-favorite returns
            // -1.
            compareResult = -compareResult;
        }

        return compareResult;
    }
}
