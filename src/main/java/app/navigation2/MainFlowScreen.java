/*
 * Creates the main-flow container fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class MainFlowScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator has no state, so one shared instance serves every navigation, and each create
     * call returns a new fragment.
     */
    public static final app.navigation2.MainFlowScreen instance
            = new app.navigation2.MainFlowScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new MainFlowFragment();
        return fragment;
    }
}
