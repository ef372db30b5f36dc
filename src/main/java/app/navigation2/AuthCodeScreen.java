package app.navigation2;

import ru.pelvonor.farmakopeika.ui.auth.AuthCodeFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class AuthCodeScreen<A, R> implements Creator {
    /**
     * Shared instance. AuthCodeFragment is opened without a phone argument.
     */
    public static final AuthCodeScreen INSTANCE = new AuthCodeScreen<>();

    @Override
    public Object create(Object it) {
        return new AuthCodeFragment();
    }
}
