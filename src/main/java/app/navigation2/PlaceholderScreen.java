package app.navigation2;

import androidx.fragment.app.Fragment;

import app.fragment.NoInternetFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new NoInternetFragment, with no arguments.
 */
public final class PlaceholderScreen<A, R> implements d_2 {
    public static final app.navigation2.PlaceholderScreen instance
            = new app.navigation2.PlaceholderScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new NoInternetFragment();
        return fragment;
    }
}
