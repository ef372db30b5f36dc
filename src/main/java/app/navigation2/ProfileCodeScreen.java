package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileCodeFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new code fragment, with no phone or auth
 * arguments.
 */
public final class ProfileCodeScreen<A, R> implements d_2 {
    public static final app.navigation2.ProfileCodeScreen instance
            = new app.navigation2.ProfileCodeScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new ProfileCodeFragment();
        return fragment;
    }
}
