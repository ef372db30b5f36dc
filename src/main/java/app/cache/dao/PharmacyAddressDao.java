/*
 * Declares deferred reactive operations on stored pharmacy addresses: read them all, insert a
 * batch, and clear the table.
 */
package app.cache.dao;

import io.reactivex.Single;

import java.util.List;

import ru.pelvonor.farmakopeika.data.cashe.models.PharmacyAddressDB;

public interface PharmacyAddressDao {
    io.reactivex.Completable deleteAll();

    Single<List<PharmacyAddressDB>> getAll();

    io.reactivex.Completable insertAll(List<PharmacyAddressDB> list);
}
