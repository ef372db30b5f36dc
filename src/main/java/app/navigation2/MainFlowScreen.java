package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call builds a new main flow fragment, with no arguments.
 */
public final class MainFlowScreen<A, R> implements Creator {
    public static final app.navigation2.MainFlowScreen instance
            = new app.navigation2.MainFlowScreen();

    @Override
    public Object create(Object host) {
        Fragment fragment = new MainFlowFragment();
        return fragment;
    }
}
