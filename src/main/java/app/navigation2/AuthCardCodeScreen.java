package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.auth.AuthCardCodeFragment;
import app.navigation.fragment.d_2;

public final class AuthCardCodeScreen<A, R> implements d_2 {
    /**
     * Shared instance. AuthCardCodeFragment is opened without a phone argument.
     */
    public static final AuthCardCodeScreen INSTANCE = new AuthCardCodeScreen<>();

    @Override
    public Object a(Object it) {
        return new AuthCardCodeFragment();
    }
}
