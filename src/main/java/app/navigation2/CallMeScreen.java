/*
 * Creates the call-me fragment from the help section with no arguments.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.help.CallMeFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CallMeScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator has no state, so this shared instance is reused, and create returns a new
     * fragment on every call.
     */
    public static final app.navigation2.CallMeScreen instance = new app.navigation2.CallMeScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new CallMeFragment();
        return fragment;
    }
}
