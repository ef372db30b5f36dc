/*
 * Declares one call that emits a single City or an error.
 */
package app.data.remote.catalog;

import io.reactivex.Single;

import ru.pelvonor.farmakopeika.domain.models.City;

public interface CityApi {

    Single<City> getCity();
}
