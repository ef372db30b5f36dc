package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.basket.BasketFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call builds a new basket fragment, with no arguments.
 */
public final class BasketScreen<A, R> implements Creator {
    public static final app.navigation2.BasketScreen instance
            = new app.navigation2.BasketScreen();

    @Override
    public Object create(Object host) {
        Fragment fragment = new BasketFragment();
        return fragment;
    }
}
