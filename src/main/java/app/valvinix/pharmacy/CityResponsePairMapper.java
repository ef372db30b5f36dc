/*
 * Maps each CityResponse to a kotlin Pair whose first element is the City given to the constructor
 * and whose second is the response itself.
 */
package app.valvinix.pharmacy;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;

public final class CityResponsePairMapper<T, R> implements io.reactivex.functions.Function {
    public final City $oldCity;

    public CityResponsePairMapper(City city) {
        super();
        $oldCity = city;
    }

    @Override
    public final Object apply(Object t) {
        CityResponse it = (CityResponse) t;
        return new kotlin.Pair<>(this.$oldCity, it);
    }
}
