/*
 * Creates the home-delivery address fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.homedelivery.DeliveryAddressFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class DeliveryAddressScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator has no state, so this shared instance serves every navigation, and each create
     * call builds a new fragment.
     */
    public static final app.navigation2.DeliveryAddressScreen instance
            = new app.navigation2.DeliveryAddressScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new DeliveryAddressFragment();
        return fragment;
    }
}
