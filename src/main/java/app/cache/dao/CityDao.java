/*
 * Declares a deferred read of the city table and a deferred insert.
 */
package app.cache.dao;

import io.reactivex.Single;

import ru.pelvonor.farmakopeika.data.cashe.models.CityDb;

public interface CityDao {
    Single<CityDb> getAll();

    io.reactivex.Completable insert(CityDb cityDb);
}
