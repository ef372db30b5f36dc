/*
 * A one-argument function that flips a pharmacy's favourite state: a pharmacy already marked
 * favourite is removed through the presenter, and any other pharmacy is added. It returns Unit.
 */
package app.ui.main.pharmacies.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmaciesFragment;

public final class FavoriteToggleAction extends Lambda implements Function1 {
    public final PharmaciesFragment owner;

    public FavoriteToggleAction(PharmaciesFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override public Object invoke(Object o) {
        // Any argument that is not a Pharmacy fails this cast; a null argument fails the check on
        // the next line.
        Pharmacy it = (Pharmacy) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The choice follows the flag on the object passed in, so a stale object toggles from its
        // old state.
        if (it.isFavorite()) {
            owner.requirePresenter().removeFavorite(it);
        } else {
            owner.requirePresenter().addFavorite(it);
        }
        return Unit.INSTANCE;
    }
}
