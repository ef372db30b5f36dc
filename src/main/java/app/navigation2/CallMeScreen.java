package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.help.CallMeFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call builds a new call-me fragment, with no arguments.
 */
public final class CallMeScreen<A, R> implements Creator {
    public static final app.navigation2.CallMeScreen instance = new app.navigation2.CallMeScreen();

    @Override
    public Object create(Object host) {
        Fragment fragment = new CallMeFragment();
        return fragment;
    }
}
