/*
 * Turns each pair of an old city and a city response into a stream that first syncs the
 * presenter's mainRepository with the response's city and then emits the same pair unchanged. The
 * repository is read from the presenter on every apply call, so it must be set before the stream
 * runs.
 */
package app.pharmacies.rx;

import app.cart.repository.MainDataUseCase;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmaciesPresenter;

public final class CitiesPairFlatMapper implements Function<Pair<City, CityResponse>, Publisher<Pair<City, CityResponse>>> {

  public CitiesPairFlatMapper(PharmaciesPresenter presenter) {
    this.presenter = presenter;
  }

  public final PharmaciesPresenter presenter;

  @Override
  public Publisher<Pair<City, CityResponse>> apply(Pair<City, CityResponse> cities) {
    Intrinsics.checkNotNullParameter(cities, "cities");

    MainDataUseCase repository = this.presenter.mainRepository;
    // A null repository means the property was never set; the helper always throws, so the throw
    // after it only closes the branch.
    if (repository == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
      throw null;
    }

    CityResponse response = (CityResponse)cities.getSecond();
    City city = response.getCity();
    // If the response has no city, a new empty City is synced in its place, so syncCityData never
    // receives null.
    if (city == null) {
      city = new City();
    }

    // andThen emits the pair only after the sync completes; if the sync fails, the error passes
    // downstream and the pair is not emitted.
    return repository.syncCityData(city).andThen(io.reactivex.Flowable.just(cities));
  }
}
