/*
 * Opens the card screen for a pharmacy chosen in the pharmacies adapter, through the presenter's
 * router and with the chosen id. A null id or a missing router leaves navigation untouched.
 */
package app.ui.main.pharmacies.listeners;

import app.navigation2.PharmacyCardIdScreen;
import app.ui.adapters.PharmacyAdapter3.OnIdSelectedListener;

import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmaciesFragment;

import com.github.terrakok.cicerone.Router;

public final class PharmaciesIdListener implements OnIdSelectedListener {
    public final PharmaciesFragment fragment;

    public PharmaciesIdListener(PharmaciesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onIdSelected(Integer id) {
        if (id != null) {
            // requirePresenter is called before the router check, so it runs for every non-null
            // id.
            Router router = fragment.requirePresenter().router;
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
