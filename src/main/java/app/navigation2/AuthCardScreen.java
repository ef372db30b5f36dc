package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.auth.AuthCardFragment;
import app.navigation.fragment.d_2;

public final class AuthCardScreen<A, R> implements d_2 {
    /**
     * Shared instance. AuthCardFragment is opened without any arguments.
     */
    public static final AuthCardScreen INSTANCE = new AuthCardScreen<>();

    @Override
    public Object a(Object it) {
        return new AuthCardFragment();
    }
}
