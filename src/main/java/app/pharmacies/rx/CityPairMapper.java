package app.pharmacies.rx;

import g0.d0.c.l;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;

/**
 * Wraps each PharmaciesResponse together with the city captured at construction, city first, so
 * every emission carries the same city.
 */
public final class CityPairMapper<T, R> implements d.c.u.e {
    public final City city;

    public CityPairMapper(City city2) {
        this.city = city2;
    }

    @Override
    public Object a(Object o) {
        PharmaciesResponse pharmaciesResponse2 = (PharmaciesResponse) o;
        l.e(pharmaciesResponse2, "it");
        City city2 = this.city;
        return new g0.k<>(city2, pharmaciesResponse2);
    }
}
