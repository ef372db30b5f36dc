/*
 * Creates the profile code fragment with no arguments, unlike ProfileCodeWithPhoneScreen, which
 * passes a phone and an auth flag.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileCodeFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class ProfileCodeScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator holds no state, so one shared instance is reused, and each create call returns a
     * new fragment.
     */
    public static final app.navigation2.ProfileCodeScreen instance
            = new app.navigation2.ProfileCodeScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new ProfileCodeFragment();
        return fragment;
    }
}
