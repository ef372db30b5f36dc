package app.cache.dao;

import d.c.m;

import ru.pelvonor.farmakopeika.data.cashe.models.AddressDb;

public interface AddressDao {
    /**
     * Looks up the address row whose city column equals cityAddress.
     */
    m<AddressDb> getByCity(String cityAddress);

    void insert(AddressDb addressDb);
}
