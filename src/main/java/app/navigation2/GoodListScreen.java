package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call still builds a new goods list fragment, with no arguments.
 */
public final class GoodListScreen<A, R> implements Creator {
    public static final app.navigation2.GoodListScreen instance = new app.navigation2.GoodListScreen();

    @Override
    public Object create(Object host) {
        Fragment fragment = new GoodListFragment();
        return fragment;
    }
}
