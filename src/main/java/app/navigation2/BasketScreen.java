package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.basket.BasketFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new basket fragment, with no arguments.
 */
public final class BasketScreen<A, R> implements d_2 {
    public static final app.navigation2.BasketScreen instance
            = new app.navigation2.BasketScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new BasketFragment();
        return fragment;
    }
}
