package app.navigation2;

import ru.pelvonor.farmakopeika.ui.auth.AuthFlowFragment;
import app.navigation.fragment.d_2;

public final class AuthFlowScreen<A, R> implements d_2 {
    /**
     * Shared instance. Every call returns a fresh AuthFlowFragment.
     */
    public static final AuthFlowScreen INSTANCE = new AuthFlowScreen<>();

    @Override
    public Object a(Object it) {
        return new AuthFlowFragment();
    }
}
