package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new main flow fragment, with no arguments.
 */
public final class MainFlowScreen<A, R> implements d_2 {
    public static final app.navigation2.MainFlowScreen instance
            = new app.navigation2.MainFlowScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new MainFlowFragment();
        return fragment;
    }
}
