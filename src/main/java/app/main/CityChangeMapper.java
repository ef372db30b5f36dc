/*
 * RxJava mapping step that receives the previous City and starts a lookup by the captured city
 * name. It returns the repository's stream, with each CityResponse paired with the old city by
 * CityResponseMapper.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

import app.cart.repository.UserSessionUseCase;

public final class CityChangeMapper<T, R> implements io.reactivex.functions.Function {

    public final String cityName;
    public final MainPresenter presenter;

    public CityChangeMapper(MainPresenter mainPresenter, String str) {
        this.presenter = mainPresenter;
        this.cityName = str;
    }

    @Override
    public Object apply(Object o) {
        City oldCity = (City) o;
        Intrinsics.checkNotNullParameter(oldCity, "oldCity");
        UserSessionUseCase repository = this.presenter.productRepository;
        if (repository != null) {
            // The result is a stream rather than a plain value, built from the presenter's
            // productRepository.
            return repository.getCityByIp(this.cityName).map(new CityResponseMapper<>(oldCity));
        }
        // Runs only if productRepository is not set. The Kotlin helper always throws, so the throw
        // null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("authRepository");
        throw null;
    }
}
