/*
 * Pairs the city stored at construction with each incoming delivery address, producing a kotlin
 * Pair with the city first and the address second, and throws on a null address.
 */
package app.deliveryaddress.presenter;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;

public final class AddressPairMapper<T, R> implements Function {
    public final City city;

    public AddressPairMapper(City city) {
        this.city = city;
    }

    @Override
    public Object apply(Object it) {
        DeliveryAddress address = (DeliveryAddress) it;
        Intrinsics.checkNotNullParameter(address, "it");
        return new Pair<>(this.city, address);
    }
}
