/*
 * Builds PharmacyCardFragment with no pharmacy id, unlike PharmacyCardIdScreen. One shared,
 * stateless INSTANCE serves all navigations, and each create makes a new fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmacyCardFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class PharmacyCardScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final PharmacyCardScreen INSTANCE = new PharmacyCardScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new PharmacyCardFragment();
    }
}
