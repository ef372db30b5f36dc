package app.navigation2;

import app.auth.AuthFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class SimpleFragmentTwoScreen<A, R> implements Creator {
    /**
     * Stateless shared instance. Every call returns a fresh AuthFragment.
     */
    public static final SimpleFragmentTwoScreen INSTANCE = new SimpleFragmentTwoScreen<>();

    @Override
    public Object create(Object it) {
        return new AuthFragment();
    }
}
