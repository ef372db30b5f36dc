package app.cache.dao;

import io.reactivex.Single;

import ru.pelvonor.farmakopeika.data.cashe.models.AddressDb;

public interface AddressDao {
    /**
     * Looks up the address row whose city column equals cityAddress.
     */
    Single<AddressDb> getByCity(String cityAddress);

    void insert(AddressDb addressDb);
}
