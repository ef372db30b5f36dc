/*
 * Creates the goods list fragment with no arguments, unlike the other screens that open it with
 * search or category keys.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class GoodListScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator holds no state, so one shared instance is reused, and each create call returns a
     * new fragment.
     */
    public static final app.navigation2.GoodListScreen instance = new app.navigation2.GoodListScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new GoodListFragment();
        return fragment;
    }
}
