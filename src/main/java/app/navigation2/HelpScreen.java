/*
 * Creates the help fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.help.HelpFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class HelpScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The constructor is public, so callers can make more instances besides the shared one, and
     * each behaves the same.
     */
    public HelpScreen() {
    }

    /**
     * This shared instance holds no state, and each create call returns a new fragment.
     */
    public static final app.navigation2.HelpScreen instance = new app.navigation2.HelpScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new HelpFragment();
        return fragment;
    }
}
