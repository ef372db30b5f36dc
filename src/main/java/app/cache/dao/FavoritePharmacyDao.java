package app.cache.dao;

import io.reactivex.Single;

import java.util.List;

import ru.pelvonor.farmakopeika.data.cashe.models.FavoritePharmacyDb;

public interface FavoritePharmacyDao {
    d.c.a delete(FavoritePharmacyDb favoritePharmacyDb);

    d.c.a deleteAll();

    d.c.a insert(FavoritePharmacyDb favoritePharmacyDb);

    d.c.a insertAll(List<FavoritePharmacyDb> list);

    /**
     * Looks up favorites whose city_id equals cityId.
     */
    Single<List<FavoritePharmacyDb>> getByCityId(int cityId);
}
