/*
 * Pairs one fixed city, given at construction, with every CityResponse it maps, as
 * CityAuthFlatMapper does with the old city.
 */
package app.pharmacies.rx;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;

public final class CityResponseToPairMapper<T, R>  implements Function<CityResponse,
        Pair<? extends City, CityResponse>> {
  public final City city;

  public CityResponseToPairMapper(City city) {
    this.city = city;
  }

@Override
public Pair<City, CityResponse> apply(CityResponse it) {
  // A null response fails with an exception before any pair is built.
  Intrinsics.checkNotNullParameter(it, "it");
  return new Pair<>(city, it);
}
}
