/*
 * Creates the FAQ list fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.help.FaqListFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class FaqListScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator has no state, so one shared instance serves every navigation, and each create
     * call returns a new fragment.
     */
    public static final app.navigation2.FaqListScreen instance
            = new app.navigation2.FaqListScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new FaqListFragment();
        return fragment;
    }
}
