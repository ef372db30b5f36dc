package app.navigation2;

import app.fragment.UpdateAppFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class SimpleFragmentThreeScreen<A, R> implements Creator {
    /**
     * Stateless shared instance. Every call returns a fresh UpdateAppFragment.
     */
    public static final SimpleFragmentThreeScreen INSTANCE = new SimpleFragmentThreeScreen<>();

    @Override
    public Object create(Object it) {
        return new UpdateAppFragment();
    }
}
