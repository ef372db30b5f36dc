/*
 * Rx success callback that takes the pharmacies list out of each PharmaciesResponse and passes it
 * to the owner's view state as favourite pharmacies.
 */
package app.pharmacies.rx;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmacyCardPresenter;

public final class PharmaciesLoadedConsumer<T> implements io.reactivex.functions.Consumer {
    public final PharmacyCardPresenter owner;

    public PharmaciesLoadedConsumer(PharmacyCardPresenter loader) {
        this.owner = loader;
    }

    @Override
    public void accept(Object o) {
        List<Pharmacy> pharmacies = ((PharmaciesResponse) o).getPharmacies();
        // A null list leaves the view untouched, while an empty list is still passed on. The view
        // state must be a FavoritePharmacyView, or the cast fails.
        if (pharmacies != null) {
            ((FavoritePharmacyView) this.owner.getViewState()).setFavoritePharmacies(pharmacies);
        }
    }
}
