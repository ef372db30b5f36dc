/*
 * Builds PharmaciesCityListFragment with no arguments at all. Even the one-argument
 * PharmaciesCityListGoodScreen writes both flags and a null good. The INSTANCE here is shared and
 * stateless.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityListFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class PharmaciesCityListScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final PharmaciesCityListScreen INSTANCE = new PharmaciesCityListScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new PharmaciesCityListFragment();
    }
}
