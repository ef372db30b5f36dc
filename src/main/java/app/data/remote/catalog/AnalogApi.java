package app.data.remote.catalog;

import d.c.f;

import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;

public interface AnalogApi {

    /**
     * Analogs are looked up by city and codeDoctrine, both passed as strings.
     */
    f<AnalogResponse> getAnalogs(String city, String codeDoctrine);
}
