/*
 * Shared Cicerone creator of an AuthCardCodeFragment without arguments. AuthCardCodePhoneScreen is
 * the variant that passes a phone number, and each create call here returns a new fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.auth.AuthCardCodeFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class AuthCardCodeScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final AuthCardCodeScreen INSTANCE = new AuthCardCodeScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new AuthCardCodeFragment();
    }
}
