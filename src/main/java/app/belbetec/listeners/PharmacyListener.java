/*
 * Passes favorite and unfavorite taps on pharmacy rows to addFavorite and removeFavorite on the
 * PharmacyGoodFragment's presenter, behaving the same as PharmacyActionListener.
 */
package app.belbetec.listeners;

import app.ui.adapters.PharmacyAdapter;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;

/**
 * The presenter is fetched from the fragment on every call, so the fragment must still have one
 * when a row is tapped. The position that comes with a favorite tap is not forwarded.
 */
public final class PharmacyListener implements PharmacyAdapter.OnFavoriteListener {
    public final PharmacyGoodFragment fragment;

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

    public PharmacyListener(PharmacyGoodFragment pharmacyGoodFragment) {
        this.fragment = pharmacyGoodFragment;
    }
}
