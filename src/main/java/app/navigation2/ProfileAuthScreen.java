/*
 * Creates the profile auth fragment with no arguments, unlike ProfileAuthWithStateScreen, which
 * passes an "auth" flag.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileAuthFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class ProfileAuthScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator has no state, so one shared instance is reused, and each create call returns a
     * new fragment.
     */
    public static final app.navigation2.ProfileAuthScreen instance
            = new app.navigation2.ProfileAuthScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new ProfileAuthFragment();
        return fragment;
    }
}
