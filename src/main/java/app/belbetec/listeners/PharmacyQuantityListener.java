/*
 * Routes a tap on a pharmacy row to the presenter's openPharmacyScreen, the same way
 * PharmacyCountListener does.
 */
package app.belbetec.listeners;

import app.ui.adapters.PharmacyAdapter;

import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;

public final class PharmacyQuantityListener implements PharmacyAdapter.OnPharmacyClickListener {
    public final PharmacyGoodFragment fragment;

    public PharmacyQuantityListener(PharmacyGoodFragment pharmacyGoodFragment) {
        this.fragment = pharmacyGoodFragment;
    }

    @Override
    public void onPharmacyClick(Integer position) {
        // Null becomes 0 before the call; any other value, such as 4, is passed on unchanged.
        this.fragment.getPresenter().openPharmacyScreen(position != null ? position.intValue() : 0);
    }
}
