/*
 * Turns one stored address row into a DeliveryAddress, passing each column straight into the
 * constructor. It is used through the shared INSTANCE in LocalDataSource.getDeliveryAddress.
 */
package app.data.local;

import io.reactivex.functions.Function;

import ru.pelvonor.farmakopeika.data.cashe.models.AddressDb;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;

/**
 * Класс отображения объекта модели AddressDb(база данных) в DeliveryAddress (доменная модель)
 */
public final class DeliveryAddressMapper<T, R> implements Function {
    public static final DeliveryAddressMapper INSTANCE = new DeliveryAddressMapper<>();

    @Override
    public Object apply(Object o) {
        AddressDb addressDb = (AddressDb) o;
        // The argument order must match the DeliveryAddress constructor.
        // LocalDataSource.saveDeliveryAddress writes the same fields in the mirrored order.
        return new DeliveryAddress(
                addressDb.city,
                addressDb.street,
                addressDb.flat,
                addressDb.porch,
                addressDb.floor,
                addressDb.comment,
                addressDb.latitude,
                addressDb.longitude,
                addressDb.building
        );
    }
}
