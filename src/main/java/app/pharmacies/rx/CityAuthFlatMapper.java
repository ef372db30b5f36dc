/*
 * Maps an old city to a stream of pairs that hold that city beside each response from the
 * presenter's cityRepository lookup by IP, called with the stored authToken. The resulting pair
 * shape is the input type of CitiesPairFlatMapper.
 */
package app.pharmacies.rx;

import app.cart.repository.UserSessionUseCase;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmaciesPresenter;

public final class CityAuthFlatMapper implements Function<City, Publisher<Pair<City, CityResponse>>> {
  public final PharmaciesPresenter presenter;
  public final String authToken;

  public CityAuthFlatMapper(PharmaciesPresenter presenter, String authToken) {
    this.presenter = presenter;
    this.authToken = authToken;
  }


  @Override
  public Publisher<Pair<City, CityResponse>> apply(City oldCity) {
    Intrinsics.checkNotNullParameter(oldCity, "oldCity");
    UserSessionUseCase repository = this.presenter.cityRepository;
    // Fails fast if the presenter's cityRepository is still unset; the helper always throws, so
    // the following throw only ends the branch.
    if (repository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("authRepository");
      throw null;
    } else {
      // CityResponseToPairMapper keeps oldCity fixed, so every emitted response is paired with the
      // same city.
      return repository.getCityByIp(authToken).map((Function)(new CityResponseToPairMapper(oldCity)));
    }
  }
}
