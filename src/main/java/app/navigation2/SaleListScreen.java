package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.SaleListFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new sale list fragment, with no arguments.
 */
public final class SaleListScreen<A, R> implements d_2 {
    public static final app.navigation2.SaleListScreen instance = new app.navigation2.SaleListScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new SaleListFragment();
        return fragment;
    }
}
