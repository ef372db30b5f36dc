package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call builds a new search fragment, with no arguments.
 */
public final class SearchScreen2<A, R> implements Creator {
    public static final app.navigation2.SearchScreen2 instance = new app.navigation2.SearchScreen2();

    @Override
    public Object create(Object host) {
        Fragment fragment = new SearchFragment();
        return fragment;
    }
}
