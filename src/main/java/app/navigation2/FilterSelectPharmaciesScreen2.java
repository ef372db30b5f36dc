/*
 * Builds FilterSelectPharmaciesFragment with no arguments through one shared INSTANCE. The creator
 * keeps no state, so every create call yields an independent new fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class FilterSelectPharmaciesScreen2<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final FilterSelectPharmaciesScreen2 INSTANCE = new FilterSelectPharmaciesScreen2<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new FilterSelectPharmaciesFragment();
    }
}
