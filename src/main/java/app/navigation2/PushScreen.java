package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.push.PushFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new push fragment, with no arguments.
 */
public final class PushScreen<A, R> implements d_2 {
    public static final app.navigation2.PushScreen instance = new app.navigation2.PushScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new PushFragment();
        return fragment;
    }
}
