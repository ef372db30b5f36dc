package app.data.remote.delivery;

import d.c.a;
import d.c.m;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;

/**
 * Each getter has a matching save or clear method for the same data. Only the delivery address is
 * read by phone.
 */
public interface DeliveryLocationApi {
    m<List<String>> getStreetNames();

    a saveStreetNames(List<String> streetNames);

    m<City> getCities();

    a saveCity(City city);

    m<DeliveryAddress> getDeliveryAddress(String phone);

    a clearDeliveryAddress();

    a saveDeliveryAddress(DeliveryAddress address);
}
