package app.cache.dao;

import io.reactivex.Single;

import java.util.List;

import ru.pelvonor.farmakopeika.data.cashe.models.PharmacyAddressDB;

public interface PharmacyAddressDao {
    d.c.a deleteAll();

    /**
     * Returns every pharmacy_address row; an empty table gives an empty list.
     */
    Single<List<PharmacyAddressDB>> getAll();

    d.c.a insertAll(List<PharmacyAddressDB> list);
}
