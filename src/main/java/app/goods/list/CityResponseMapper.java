/*
 * RxJava mapper that pairs each CityResponse with the City given at construction, so later stages
 * get the city and its response together; a null response fails the Kotlin parameter check.
 */
package app.goods.list;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;

public final class CityResponseMapper<T, R> implements Function<CityResponse, Pair<City, CityResponse>> {
    public final City city;

    @Override
    public final Pair<City, CityResponse> apply(final CityResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new Pair<>(city, it);
    }

    public CityResponseMapper(final City city) {
        this.city = city;
    }
}
