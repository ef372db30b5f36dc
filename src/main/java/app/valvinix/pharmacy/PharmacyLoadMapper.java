/*
 * Maps a Pair carrying a CityResponse to a Flowable that first completes syncCityData for the
 * response's city and then emits the original pair unchanged.
 */
package app.valvinix.pharmacy;


import app.cart.repository.MainDataUseCase;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter;

public final class PharmacyLoadMapper<T, R> implements io.reactivex.functions.Function {
    public final SelectPharmacyPresenter this$0;

    public PharmacyLoadMapper(SelectPharmacyPresenter presenter) {
        super();
        this$0 = presenter;
    }

    @Override
    public final Object apply(Object t) {
        kotlin.Pair cities = (kotlin.Pair) t;
        io.reactivex.Flowable nVar = io.reactivex.Flowable.just(cities);
        MainDataUseCase mainDataUseCase = this$0.mainRepository;
        City city = ((CityResponse) cities.getSecond()).getCity();
        // A missing city is replaced by a default City so syncCityData still runs; if the sync
        // fails, andThen never subscribes to the pair and the error ends the stream.
        if (city == null) {
            city = new City();
        }
        return mainDataUseCase.syncCityData(city).andThen(nVar);
    }
}
