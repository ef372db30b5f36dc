/*
 * Builds AuthCodeFragment with no arguments, so no phone is preset as AuthCodePhoneScreen would
 * do. One shared, stateless INSTANCE serves every navigation.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.auth.AuthCodeFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class AuthCodeScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final AuthCodeScreen INSTANCE = new AuthCodeScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new AuthCodeFragment();
    }
}
