package app.valvinix.pharmacy;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;

/**
 * Combines the City given at construction with each CityResponse.
 */
public final class CityResponsePairMapper<T, R> implements d.c.u.e {
    public final City $oldCity;

    public CityResponsePairMapper(City city) {
        super();
        $oldCity = city;
    }

    @Override
    public final Object a(Object t) {
        CityResponse it = (CityResponse) t;
        // The City goes first and the response second; CityChangeErrorHandler reads them back as
        // a_4 and b.
        return new g0.k<>(this.$oldCity, it);
    }
}
