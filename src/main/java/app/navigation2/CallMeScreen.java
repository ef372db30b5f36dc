package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.help.CallMeFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new call-me fragment, with no arguments.
 */
public final class CallMeScreen<A, R> implements d_2 {
    public static final app.navigation2.CallMeScreen instance = new app.navigation2.CallMeScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new CallMeFragment();
        return fragment;
    }
}
