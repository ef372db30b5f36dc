package app.pharmacies.rx;

import app.cart.repository.MainDataUseCase;
import d.c.u.Function;
import g0.Pair;
import g0.d0.c.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmaciesPresenter;

public final class CitiesPairFlatMapper<T, R>  implements Function<Pair<City, CityResponse>, Object> {

  public CitiesPairFlatMapper(PharmaciesPresenter presenter) {
    this.presenter = presenter;
  }

  public final PharmaciesPresenter presenter;

  @Override
  public Object apply(Pair<City, CityResponse> cities) {
    Intrinsics.e(cities, "cities");

    MainDataUseCase repository = this.presenter.mainRepository;
    // A null mainRepository ends here with a throw and nothing is synced.
    if (repository == null) {
      Intrinsics.m("mainRepository");
      throw null;
    }

    CityResponse response = (CityResponse)cities.b;
    // The response may carry no city. Then a City built from null and false arguments is synced,
    // so syncCityData never receives null.
    City city = response.getCity();
    if (city == null) {
      city = new City(null, null, false, null, null, null, 63, null);
    }

    return repository.syncCityData(city).d(new d.c.v.e.b.n<>(cities));
  }
}
