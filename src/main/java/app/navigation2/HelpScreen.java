package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.help.HelpFragment;
import app.navigation.fragment.d_2;

/**
 * Each call builds a new help fragment with no arguments, whether the shared instance or a new one
 * is used.
 */
public final class HelpScreen<A, R> implements d_2 {
    public HelpScreen() {
    }

    public static final app.navigation2.HelpScreen instance = new app.navigation2.HelpScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new HelpFragment();
        return fragment;
    }
}
