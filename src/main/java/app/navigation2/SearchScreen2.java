/*
 * Creates the search fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class SearchScreen2 implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator holds no state, so one shared instance is reused, and each create call returns a
     * new fragment.
     */
    public static final app.navigation2.SearchScreen2 instance = new app.navigation2.SearchScreen2();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new SearchFragment();
        return fragment;
    }
}
