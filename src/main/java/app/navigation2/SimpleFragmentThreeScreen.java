package app.navigation2;

import app.fragment.UpdateAppFragment;
import app.navigation.fragment.d_2;

public final class SimpleFragmentThreeScreen<A, R> implements d_2 {
    /**
     * Stateless shared instance. Every call returns a fresh UpdateAppFragment.
     */
    public static final SimpleFragmentThreeScreen INSTANCE = new SimpleFragmentThreeScreen<>();

    @Override
    public Object a(Object it) {
        return new UpdateAppFragment();
    }
}
