/*
 * Declares reading and saving street names, a city and a delivery address. Reads return Singles,
 * while saves and clearing return Completables. Addresses are looked up by phone.
 */
package app.data.remote.delivery;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;

public interface DeliveryLocationApi {
    Single<List<String>> getStreetNames();

    Completable saveStreetNames(List<String> streetNames);

    Single<City> getCities();

    Completable saveCity(City city);

    Single<DeliveryAddress> getDeliveryAddress(String phone);

    Completable clearStreetNames();

    Completable saveDeliveryAddress(DeliveryAddress address);
}
