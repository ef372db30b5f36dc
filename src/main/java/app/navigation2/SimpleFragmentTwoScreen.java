package app.navigation2;

import app.auth.AuthFragment;
import app.navigation.fragment.d_2;

public final class SimpleFragmentTwoScreen<A, R> implements d_2 {
    /**
     * Stateless shared instance. Every call returns a fresh AuthFragment.
     */
    public static final SimpleFragmentTwoScreen INSTANCE = new SimpleFragmentTwoScreen<>();

    @Override
    public Object a(Object it) {
        return new AuthFragment();
    }
}
