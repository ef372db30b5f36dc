package app.data.remote.delivery;

import d.c.a;
import d.c.m;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public interface PharmacyApi {

    /**
     * Pharmacies are fetched by numeric city id, while selecting and removing take a phone string.
     */
    m<List<Pharmacy>> getPharmacies(int cityId);

    a clearPharmacies();

    a savePharmacies(List<Pharmacy> pharmacies);

    a selectPharmacy(String phone);

    a removePharmacy(String phone);
}
