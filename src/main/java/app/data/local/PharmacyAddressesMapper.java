/*
 * Turns a list of pharmacy address rows into a list of address strings, keeping order and
 * replacing null addresses with empty strings. The result is wrapped in a Single so that
 * LocalDataSource can pass the mapper to flatMap.
 */
package app.data.local;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.data.cashe.models.PharmacyAddressDB;

/**
 * Класс отображения объекта модели PharmacyAddressesDB(Бд) в List<String> (доменная модель)
 */
public final class PharmacyAddressesMapper<T, R> implements Function {
    public static final PharmacyAddressesMapper INSTANCE = new PharmacyAddressesMapper<>();

    @Override
    public Object apply(Object o) {
        // A non-List input, or elements that are not PharmacyAddressDB, fail with
        // ClassCastException.
        Iterable pharmaciesAddresses = (List) o;
        ArrayList addresses = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pharmaciesAddresses, 10));
        for (PharmacyAddressDB pharmacyAddress : (Iterable<PharmacyAddressDB>) pharmaciesAddresses) {
            String address = pharmacyAddress.address;
            if (address == null) {
                address = "";
            }
            addresses.add(address);
        }
        // An empty input list yields a Single of an empty list rather than an error.
        return Single.just(addresses);
    }
}
