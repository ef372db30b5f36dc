/*
 * Declares the address table's operations: a deferred and a blocking lookup by city, two ways to
 * insert, and an update of every field of the rows for one city.
 */
package app.cache.dao;

import io.reactivex.Single;

import ru.pelvonor.farmakopeika.data.cashe.models.AddressDb;

public interface AddressDao {
    Single<AddressDb> getByCity(String cityAddress);

    void insert(AddressDb addressDb);

    AddressDb getByCitySync(String cityAddress);

    void insertNow(AddressDb addressDb);

    void updateAddress(String cityAddress, String street, String flat, String porch, String floor, String comment, Double latitude, Double longitude, String building);
}
