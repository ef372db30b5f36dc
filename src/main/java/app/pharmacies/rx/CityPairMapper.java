/*
 * Rx mapping function that pairs the City fixed at construction with each PharmaciesResponse, so
 * downstream code receives the city and its pharmacies together.
 */
package app.pharmacies.rx;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;

public final class CityPairMapper<T, R> implements io.reactivex.functions.Function<PharmaciesResponse, kotlin.Pair<City, PharmaciesResponse>> {
    public final City city;

    public CityPairMapper(City city2) {
        this.city = city2;
    }

    @Override
    public kotlin.Pair<City, PharmaciesResponse> apply(PharmaciesResponse o) {
        PharmaciesResponse pharmaciesResponse2 = (PharmaciesResponse) o;
        // A null response fails here; the same city instance is reused for every emission.
        Intrinsics.checkNotNullParameter(pharmaciesResponse2, "it");
        City city2 = this.city;
        return new kotlin.Pair<>(city2, pharmaciesResponse2);
    }
}
