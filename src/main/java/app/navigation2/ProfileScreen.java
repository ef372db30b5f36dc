package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileFragment;
import app.navigation.fragment.d_2;

public final class ProfileScreen<A, R> implements d_2 {
    /**
     * Shared instance. Every call returns a fresh ProfileFragment.
     */
    public static final ProfileScreen INSTANCE = new ProfileScreen<>();

    @Override
    public Object a(Object it) {
        return new ProfileFragment();
    }
}
