package app.navigation2;

import ru.pelvonor.farmakopeika.ui.auth.AuthFlowFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class AuthFlowScreen<A, R> implements Creator {
    /**
     * Shared instance. Every call returns a fresh AuthFlowFragment.
     */
    public static final AuthFlowScreen INSTANCE = new AuthFlowScreen<>();

    @Override
    public Object create(Object it) {
        return new AuthFlowFragment();
    }
}
