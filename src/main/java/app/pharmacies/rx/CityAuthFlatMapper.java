package app.pharmacies.rx;

import app.cart.repository.UserSessionUseCase;
import d.c.u.Function;
import g0.d0.c.Intrinsics;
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
    Intrinsics.e(oldCity, "oldCity");
    UserSessionUseCase repository = this.presenter.authRepository;
    // A null authRepository ends here with a throw and no request is made.
    if (repository == null) {
      Intrinsics.m("authRepository");
      throw null;
    } else {
      return repository.getCityByIp(authToken).m((Function)(new CityResponseToPairMapper(oldCity)));
    }
  }
}
