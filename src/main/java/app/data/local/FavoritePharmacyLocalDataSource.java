/*
 * Stores favorite pharmacies in the local database through its favorite-pharmacy DAO. String ids
 * from callers are parsed into integer keys, and reads are mapped back into Pharmacy objects
 * marked as favorites. Each method returns the DAO's Rx type without assigning a scheduler, so
 * CombinedRepository supplies threading.
 */
package app.data.local;

import app.cache.dao.FavoritePharmacyDao;
import app.data.remote.delivery.PharmacyApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.pelvonor.farmakopeika.data.cashe.db.FarmakopeikaDatabase;
import ru.pelvonor.farmakopeika.data.cashe.models.FavoritePharmacyDb;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public final class FavoritePharmacyLocalDataSource implements PharmacyApi {
    public final FarmakopeikaDatabase database;

    public FavoritePharmacyLocalDataSource(FarmakopeikaDatabase database) {
        this.database = database;
    }

    @Override
    public io.reactivex.Completable selectPharmacy(String pharmacyId) {
        FavoritePharmacyDao favoritePharmacyDao = database.favoritePharmacyDao();
        // Deletes the row keyed by the parsed id. pharmacyId must be decimal integer text, or
        // Integer.parseInt throws before any Completable exists.
        return favoritePharmacyDao.delete(
                new FavoritePharmacyDb(Integer.parseInt(pharmacyId), null)
        );
    }

    @Override
    public io.reactivex.Completable removePharmacy(String pharmacyId) {
        FavoritePharmacyDao favoritePharmacyDao = database.favoritePharmacyDao();
        // Inserts a row keyed by the parsed id, under the same numeric-id precondition as
        // selectPharmacy.
        return favoritePharmacyDao.insert(
                new FavoritePharmacyDb(Integer.parseInt(pharmacyId), null)
        );
    }

    @Override
    public io.reactivex.Completable savePharmacies(List<Pharmacy> pharmacies) {
        FavoritePharmacyDao favoritePharmacyDao = database.favoritePharmacyDao();
        // One row is built per pharmacy, in input order, and all rows go to the DAO in a single
        // insertAll call.
        ArrayList<FavoritePharmacyDb> favoritePharmaciesDb = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pharmacies, 10));
        Iterator<Pharmacy> iterator = pharmacies.iterator();
        while (iterator.hasNext()) {
            Integer id = iterator.next().getId();
            String pharmacyId;
            if (id == null || (pharmacyId = String.valueOf(id.intValue())) == null) {
                pharmacyId = "";
            }
            // Integer.parseInt rejects the empty string, so every pharmacy here needs a non-null
            // id.
            favoritePharmaciesDb.add(new FavoritePharmacyDb(Integer.parseInt(pharmacyId), null));
        }
        return favoritePharmacyDao.insertAll(favoritePharmaciesDb);
    }

    @Override
    public Single<List<Pharmacy>> getPharmacies(int cityId) {
        // Each row in the DAO's list becomes a Pharmacy with only its id and the favorite flag
        // set.
        return database.favoritePharmacyDao().getByCityId(cityId)
                .map(FavoritePharmacyMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Completable clearPharmacies() {
        return database.favoritePharmacyDao().deleteAll();
    }
}
