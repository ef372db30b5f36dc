package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.auth.AuthCardCodeFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class AuthCardCodeScreen<A, R> implements Creator {
    /**
     * Shared instance. AuthCardCodeFragment is opened without a phone argument.
     */
    public static final AuthCardCodeScreen INSTANCE = new AuthCardCodeScreen<>();

    @Override
    public Object create(Object it) {
        return new AuthCardCodeFragment();
    }
}
