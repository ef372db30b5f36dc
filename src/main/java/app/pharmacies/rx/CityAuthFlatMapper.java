package app.pharmacies.rx;

import app.cart.repository.UserSessionUseCase;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmaciesPresenter;

/**
 * For the current city, requests a city for authToken through getCityByIp and pairs the result
 * with oldCity.
 */
public final class CityAuthFlatMapper<T, R> implements Function<City, Object> {
  public final PharmaciesPresenter presenter;
  public final String authToken;

  public CityAuthFlatMapper(PharmaciesPresenter presenter, String authToken) {
    this.presenter = presenter;
    this.authToken = authToken;
  }


  @Override
  public Object apply(City oldCity) {
    Intrinsics.checkNotNullParameter(oldCity, "oldCity");
    UserSessionUseCase repository = this.presenter.authRepository;
    // A null authRepository ends here with a throw and no request is made.
    if (repository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("authRepository");
      throw null;
    } else {
      return repository.getCityByIp(authToken).map((Function)(new CityResponseToPairMapper(oldCity)));
    }
  }
}
