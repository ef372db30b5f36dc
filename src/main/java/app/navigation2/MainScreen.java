package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.MainFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new main fragment, with no arguments.
 */
public final class MainScreen<A, R> implements d_2 {
    public static final app.navigation2.MainScreen instance = new app.navigation2.MainScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new MainFragment();
        return fragment;
    }
}
