package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileAuthFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new profile auth fragment, with no arguments.
 */
public final class ProfileAuthScreen<A, R> implements d_2 {
    public static final app.navigation2.ProfileAuthScreen instance
            = new app.navigation2.ProfileAuthScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new ProfileAuthFragment();
        return fragment;
    }
}
