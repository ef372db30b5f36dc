/*
 * Function applied to the current City: it calls getCityByIp with the stored $cityId and maps each
 * CityResponse to a Pair of that City and the response.
 */
package app.valvinix.pharmacy;

import app.cart.repository.UserSessionUseCase;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter;

public final class CityChangeMapper<T, R> implements io.reactivex.functions.Function {
    public final SelectPharmacyPresenter this$0;
    public final String $cityId;

    public CityChangeMapper(SelectPharmacyPresenter presenter, String string) {
        super();
        this$0 = presenter;
        $cityId = string;
    }

    @Override
    public final Object apply(Object t) {
        City oldCity = (City) t;
        UserSessionUseCase userSessionUseCase = this$0.authRepository;
        String string = $cityId;
        // Capturing oldCity here keeps the previous city alongside the new response, the Pair
        // shape that CityChangeErrorHandler and PharmacyLoadMapper read.
        CityResponsePairMapper cityResponsePairMapper =
                (new CityResponsePairMapper(oldCity));
        return userSessionUseCase.getCityByIp(string).map(cityResponsePairMapper);
    }
}
