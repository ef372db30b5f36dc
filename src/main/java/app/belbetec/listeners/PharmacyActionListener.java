/*
 * Forwards favorite and unfavorite taps on the pharmacy list to the PharmacyGoodFragment's
 * presenter, passing the pharmacy itself.
 */
package app.belbetec.listeners;

import app.ui.adapters.PharmacyAdapter;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;

/**
 * Holds only the fragment, so the presenter is looked up again on each tap rather than cached.
 */
public final class PharmacyActionListener implements PharmacyAdapter.OnFavoriteListener {
    public final PharmacyGoodFragment fragment;

    /**
     * Only the pharmacy object reaches addFavorite; the position given with the tap is not passed
     * on.
     */
    @Override
    public void onPharmacyFavorited(Pharmacy pharmacy, int position) {
        Intrinsics.checkNotNullParameter(pharmacy, "pharmacy");
        this.fragment.getPresenter().addFavorite(pharmacy);
    }

    @Override
    public void onPharmacyUnfavorited(Pharmacy pharmacy) {
        Intrinsics.checkNotNullParameter(pharmacy, "pharmacy");
        this.fragment.getPresenter().removeFavorite(pharmacy);
    }

    public PharmacyActionListener(PharmacyGoodFragment pharmacyGoodFragment) {
        this.fragment = pharmacyGoodFragment;
    }
}
