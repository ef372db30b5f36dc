/*
 * Opens the card screen for a tapped favourite pharmacy through the presenter's router, passing
 * the pharmacy id. A null id or a missing router leaves navigation untouched.
 */
package app.ui.main.pharmacies.listeners;

import app.navigation2.PharmacyCardIdScreen;
import app.ui.adapters.PharmacyAdapter2.OnPharmacySelectedListener;

import ru.pelvonor.farmakopeika.ui.main.pharmacies.FavoritePharmaciesFragment;

import com.github.terrakok.cicerone.Router;

public final class FavoritePharmaciesIdListener implements OnPharmacySelectedListener {
    public final FavoritePharmaciesFragment fragment;

    public FavoritePharmaciesIdListener(FavoritePharmaciesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(Integer id) {
        if (id != null) {
            // The presenter comes from getPresenter and is not null-checked, unlike the router
            // taken from it.
            Router router = fragment.getPresenter().router;
            if (router != null) {
                // open the card of the selected pharmacy
                router.navigateTo(
                        com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(
                                null, true,
                                new PharmacyCardIdScreen(id)
                        )
                );
            }
        }
    }
}
