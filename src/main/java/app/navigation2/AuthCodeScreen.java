package app.navigation2;

import ru.pelvonor.farmakopeika.ui.auth.AuthCodeFragment;
import app.navigation.fragment.d_2;

public final class AuthCodeScreen<A, R> implements d_2 {
    /**
     * Shared instance. AuthCodeFragment is opened without a phone argument.
     */
    public static final AuthCodeScreen INSTANCE = new AuthCodeScreen<>();

    @Override
    public Object a(Object it) {
        return new AuthCodeFragment();
    }
}
