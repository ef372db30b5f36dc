/*
 * Builds AuthFlowFragment with no arguments. The stateless INSTANCE is shared, and every create
 * call returns a new fragment instance.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.auth.AuthFlowFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class AuthFlowScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final AuthFlowScreen INSTANCE = new AuthFlowScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new AuthFlowFragment();
    }
}
