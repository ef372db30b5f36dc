/*
 * RxJava mapping step that pairs the City given at construction with each emitted CityResponse. It
 * yields a kotlin Pair with the old city first and the response second.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;

public final class CityResponseMapper<T, R> implements io.reactivex.functions.Function {

    public final City city;

    public CityResponseMapper(City city2) {
        this.city = city2;
    }

    @Override
    public Object apply(Object o) {
        CityResponse it = (CityResponse) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return new kotlin.Pair<>(this.city, it);
    }
}
