/*
 * Flips a pharmacy's favorite mark. A favorite is removed through the presenter and then marked
 * false; any other pharmacy is added and then marked true.
 */
package app.valvinix.listeners;

import kotlin.jvm.functions.Function1;
import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public final class PharmacyFavoriteToggle extends Lambda implements Function1 {
    private final SelectPharmacyFragment outer;

    public PharmacyFavoriteToggle(SelectPharmacyFragment outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public Object invoke(Object pharmacyObj) {
        Pharmacy pharmacy = (Pharmacy) pharmacyObj;
        // A null pharmacy falls to the else branch. There addFavorite receives
        // String.valueOf(null), the text null, and no flag is set. In both branches the presenter
        // is called before the local flag changes.
        if (pharmacy != null && pharmacy.isFavorite()) {
            outer.getPresenter().removeFavorite(String.valueOf(pharmacy.getId()));
            pharmacy.setFavorite(false);
        } else {
            outer.getPresenter().addFavorite(String.valueOf(pharmacy != null ? pharmacy.getId() : null));
            if (pharmacy != null) {
                pharmacy.setFavorite(true);
            }
        }
        return Unit.INSTANCE;
    }
}
