/*
 * Builds an AuthFragment from the app.auth package, with no arguments. One stateless INSTANCE is
 * shared, and each create call makes a new fragment.
 */
package app.navigation2;

import app.auth.AuthFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class SimpleFragmentTwoScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final SimpleFragmentTwoScreen INSTANCE = new SimpleFragmentTwoScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new AuthFragment();
    }
}
