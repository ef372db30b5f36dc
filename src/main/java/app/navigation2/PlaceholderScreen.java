/*
 * Creates the no-internet fragment with no arguments, for display when the router navigates to
 * this screen.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import app.fragment.NoInternetFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class PlaceholderScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * Unlike the other screens, this shared instance is named in upper case. It holds no state,
     * and each create call builds a new fragment.
     */
    public static final app.navigation2.PlaceholderScreen INSTANCE
            = new app.navigation2.PlaceholderScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new NoInternetFragment();
        return fragment;
    }
}
