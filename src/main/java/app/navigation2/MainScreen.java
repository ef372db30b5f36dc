/*
 * Creates the main fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.MainFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class MainScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator holds no state, so this shared instance is reused, and every create call builds
     * a new fragment.
     */
    public static final app.navigation2.MainScreen instance = new app.navigation2.MainScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new MainFragment();
        return fragment;
    }
}
