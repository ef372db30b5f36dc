/*
 * Declares calls that list pharmacies for a numeric city id, save or clear them, and select or
 * remove one by phone string.
 */
package app.data.remote.delivery;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public interface PharmacyApi {

    Single<List<Pharmacy>> getPharmacies(int cityId);

    Completable clearPharmacies();

    Completable savePharmacies(List<Pharmacy> pharmacies);

    Completable selectPharmacy(String phone);

    Completable removePharmacy(String phone);
}
