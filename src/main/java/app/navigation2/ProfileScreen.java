/*
 * Builds ProfileFragment with no arguments. The single INSTANCE is stateless and shared, and each
 * create call returns a new fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class ProfileScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final ProfileScreen INSTANCE = new ProfileScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new ProfileFragment();
    }
}
