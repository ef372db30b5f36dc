/*
 * Creates the goods description fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.good.DescriptionFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class DescriptionScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator holds no state, so one shared instance is reused, and every create call returns
     * a new fragment.
     */
    public static final app.navigation2.DescriptionScreen instance
            = new app.navigation2.DescriptionScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new DescriptionFragment();
        return fragment;
    }
}
