/*
 * RxJava mapping function over a kotlin.Pair of a City and a CityResponse. It syncs the city data
 * held in the response through the presenter's mainRepository, then emits the same pair unchanged.
 * The mainRepository field must be set, or apply throws UninitializedPropertyAccessException.
 */
package app.goods.list;

import app.cart.repository.MainDataUseCase;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.main.search.good.PharmacyGoodPresenter;

public final class PharmacyCityFunction<T, R> implements Function {
    public final PharmacyGoodPresenter presenter;

    public PharmacyCityFunction(PharmacyGoodPresenter pharmacyGoodPresenter) {
        this.presenter = pharmacyGoodPresenter;
    }

    @Override
    public Object apply(Object obj) {
        kotlin.Pair cities = (kotlin.Pair) obj;
        Intrinsics.checkNotNullParameter(cities, "cities");
        MainDataUseCase mainRepository = this.presenter.mainRepository;
        if (mainRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
            throw null;
        }
        // Only the second value's city is synced; the first value is carried through untouched.
        City city = ((CityResponse) cities.getSecond()).getCity();
        // A missing city is replaced by a city with all default values.
        return mainRepository.syncCityData(city == null ? new City() : city)
                .andThen(io.reactivex.Flowable.just(cities));
    }
}
