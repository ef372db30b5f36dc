/*
 * Declares deferred writes and reads of favorite pharmacies: insert one or many, delete one or
 * all, and look up every favorite stored for a city id.
 */
package app.cache.dao;

import io.reactivex.Single;

import java.util.List;

import ru.pelvonor.farmakopeika.data.cashe.models.FavoritePharmacyDb;

public interface FavoritePharmacyDao {
    io.reactivex.Completable delete(FavoritePharmacyDb favoritePharmacyDb);

    io.reactivex.Completable deleteAll();

    io.reactivex.Completable insert(FavoritePharmacyDb favoritePharmacyDb);

    io.reactivex.Completable insertAll(List<FavoritePharmacyDb> list);

    Single<List<FavoritePharmacyDb>> getByCityId(int cityId);
}
