package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.auth.AuthCardFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class AuthCardScreen<A, R> implements Creator {
    /**
     * Shared instance. AuthCardFragment is opened without any arguments.
     */
    public static final AuthCardScreen INSTANCE = new AuthCardScreen<>();

    @Override
    public Object create(Object it) {
        return new AuthCardFragment();
    }
}
