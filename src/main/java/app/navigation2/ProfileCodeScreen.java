package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileCodeFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call builds a new code fragment, with no phone or auth
 * arguments.
 */
public final class ProfileCodeScreen<A, R> implements Creator {
    public static final app.navigation2.ProfileCodeScreen instance
            = new app.navigation2.ProfileCodeScreen();

    @Override
    public Object create(Object host) {
        Fragment fragment = new ProfileCodeFragment();
        return fragment;
    }
}
