/*
 * Saves one address into local storage, using the item's city as the lookup key: a new row is
 * inserted when nothing is found for that city, otherwise the stored address is updated from the
 * item's fields.
 */
package app.navigation2;

import app.cache.dao.AddressDao;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.data.cashe.models.AddressDb;

public final class AddressUpserter {

    public static void upsertAddress(AddressDao addressDao, AddressDb item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Insert the address when none is stored under its key, otherwise update the stored one
        String str = item.city;
        // A null city skips the lookup, so an item without a city is always inserted as a new row.
        AddressDb value = str != null ? addressDao.getByCitySync(str) : null;
        if (value == null) {
            addressDao.insertNow(item);
        } else {
            String em = item.city;
            String street = item.street;
            String flat = item.flat;
            String porch = item.porch;
            String floor = item.floor;
            String comment = item.comment;
            Double latitude = item.latitude;
            Double longitude = item.longitude;
            // Each field is copied as-is, so a null in the item is handed to the update as null;
            // nothing here merges it with the stored value.
            String search_address = item.building;

            addressDao.updateAddress(em, street, flat, porch, floor, comment, latitude, longitude, search_address);
        }
    }
}
