/*
 * Converts a list of favorite-pharmacy rows into domain Pharmacy objects, one per row and in the
 * same order. Each result carries only the stored id and a favorite flag set to true; every other
 * constructor argument is null or false.
 */
package app.data.local;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.data.cashe.models.FavoritePharmacyDb;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public final class FavoritePharmacyMapper<T, R> implements Function {
    public static final FavoritePharmacyMapper INSTANCE = new FavoritePharmacyMapper<>();

    @Override
    public Object apply(Object o) {
        // The input must be a List of FavoritePharmacyDb, otherwise the casts here or in the loop
        // throw ClassCastException.
        Iterable favoritePharmacyDbList = (List) o;
        ArrayList pharmacies = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(favoritePharmacyDbList, 10));
        for (FavoritePharmacyDb favoritePharmacyDb : (Iterable<FavoritePharmacyDb>) favoritePharmacyDbList) {
            Pharmacy pharmacy = new Pharmacy(null, null, null, null, null, null, null, null, null, null, null, false
                    );
            pharmacy.setId(favoritePharmacyDb.pharmacyId);
            pharmacy.setFavorite(true);
            pharmacies.add(pharmacy);
        }
        return pharmacies;
    }
}
