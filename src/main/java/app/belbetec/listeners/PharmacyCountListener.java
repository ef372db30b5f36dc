/*
 * Opens the pharmacy screen through the fragment's presenter when a pharmacy row is tapped.
 */
package app.belbetec.listeners;

import app.ui.adapters.PharmacyAdapter;

import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;

public final class PharmacyCountListener implements PharmacyAdapter.OnPharmacyClickListener {
    public final PharmacyGoodFragment fragment;

    public PharmacyCountListener(PharmacyGoodFragment pharmacyGoodFragment) {
        this.fragment = pharmacyGoodFragment;
    }

    @Override
    public void onPharmacyClick(Integer position) {
        // A null position falls back to 0, so openPharmacyScreen always receives an int; for
        // example, null is sent as 0.
        this.fragment.getPresenter().openPharmacyScreen(position != null ? position.intValue() : 0);
    }
}
