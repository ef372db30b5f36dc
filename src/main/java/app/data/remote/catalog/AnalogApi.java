/*
 * Declares one call that fetches analogs by city and doctrine code.
 */
package app.data.remote.catalog;

import io.reactivex.Flowable;

import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;

public interface AnalogApi {

    Flowable<AnalogResponse> getAnalogs(String city, String codeDoctrine);
}
