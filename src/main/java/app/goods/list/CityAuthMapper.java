/*
 * RxJava mapping function that takes the user's current city and returns a getCityByIp lookup for
 * the held token. Each lookup result is then mapped by a CityResponseMapper built from that
 * current city.
 */
package app.goods.list;

import app.cart.repository.UserSessionUseCase;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.search.good.PharmacyGoodPresenter;

public final class CityAuthMapper<T, R> implements Function {
    public final PharmacyGoodPresenter presenter;
    public final String token;

    public CityAuthMapper(PharmacyGoodPresenter pharmacyGoodPresenter, String str) {
        this.presenter = pharmacyGoodPresenter;
        this.token = str;
    }

    @Override
    public Object apply(Object obj) {
        City city = (City) obj;
        Intrinsics.checkNotNullParameter(city, "oldCity");
        // The presenter's productRepository is used, typed as UserSessionUseCase. If it is unset,
        // apply throws UninitializedPropertyAccessException under the name authRepository.
        UserSessionUseCase authRepository = this.presenter.productRepository;
        if (authRepository != null) {
            // The token is fixed at construction, and only the old city varies per call.
            return authRepository.getCityByIp(this.token).map(new CityResponseMapper<>(city));
        }
        Intrinsics.throwUninitializedPropertyAccessException("authRepository");
        throw null;
    }
}
