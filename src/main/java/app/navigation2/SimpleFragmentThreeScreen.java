/*
 * Builds an UpdateAppFragment with no arguments. The shared INSTANCE keeps no state and returns a
 * new fragment from each create call.
 */
package app.navigation2;

import app.fragment.UpdateAppFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class SimpleFragmentThreeScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final SimpleFragmentThreeScreen INSTANCE = new SimpleFragmentThreeScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new UpdateAppFragment();
    }
}
