package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class ProfileScreen<A, R> implements Creator {
    /**
     * Shared instance. Every call returns a fresh ProfileFragment.
     */
    public static final ProfileScreen INSTANCE = new ProfileScreen<>();

    @Override
    public Object create(Object it) {
        return new ProfileFragment();
    }
}
