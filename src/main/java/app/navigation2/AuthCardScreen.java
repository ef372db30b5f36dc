/*
 * Builds AuthCardFragment with no arguments through one shared INSTANCE. Sharing works because the
 * creator has no fields and create makes a new fragment on each call.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.auth.AuthCardFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class AuthCardScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final AuthCardScreen INSTANCE = new AuthCardScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new AuthCardFragment();
    }
}
