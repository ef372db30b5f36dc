package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.SeldeNexFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new bonus card fragment, with no arguments.
 */
public final class SeldeNexScreen<A, R> implements d_2 {
    public static final app.navigation2.SeldeNexScreen instance
            = new app.navigation2.SeldeNexScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new SeldeNexFragment();
        return fragment;
    }
}
