/*
 * Forwards favourite add and remove events from the pharmacies adapter to the fragment's
 * presenter, after a null check on the pharmacy. The adapter decides which of the two events
 * fires; this listener does not read the pharmacy's favourite flag.
 */
package app.ui.main.pharmacies.listeners;

import app.ui.adapters.PharmacyAdapter3.OnFavoriteListener;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmaciesFragment;

public final class PharmacyActionListener implements OnFavoriteListener {
    public final PharmaciesFragment fragment;

    public PharmacyActionListener(PharmaciesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onFavoriteRemoved(Pharmacy pharmacy) {
        Intrinsics.checkNotNullParameter(pharmacy, "pharmacy");
        fragment.requirePresenter().removeFavorite(pharmacy);
    }

    @Override public void onFavoriteAdded(Pharmacy pharmacy) {
        Intrinsics.checkNotNullParameter(pharmacy, "pharmacy");
        fragment.requirePresenter().addFavorite(pharmacy);
    }
}
