package app.goods.list;

import d.c.u.Function;
import g0.Pair;
import g0.d0.c.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;

public final class CityResponseMapper<T, R> implements Function<CityResponse, Pair<City, CityResponse>> {
    public final City city;

    @Override
    public final Pair<City, CityResponse> apply(final CityResponse it) {
        Intrinsics.e(it, "it");
        return new Pair<>(city, it);
    }

    public CityResponseMapper(final City city) {
        this.city = city;
    }
}
