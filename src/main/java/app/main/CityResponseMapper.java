package app.main;

import g0.d0.c.l;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;

public final class CityResponseMapper<T, R> implements d.c.u.e {

    public final City city;

    public CityResponseMapper(City city2) {
        this.city = city2;
    }

    @Override
    public Object a(Object o) {
        // Any non-CityResponse argument throws ClassCastException.
        CityResponse it = (CityResponse) o;
        l.e(it, "it");
        // The result is built from the city captured at construction and the response, in that
        // order.
        return new g0.k<>(this.city, it);
    }
}
