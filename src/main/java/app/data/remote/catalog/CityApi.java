package app.data.remote.catalog;

import d.c.m;

import ru.pelvonor.farmakopeika.domain.models.City;

public interface CityApi {

    /**
     * Despite the plural name, the element type is a single City rather than a list.
     */
    m<City> getCities();
}
