package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new search fragment, with no arguments.
 */
public final class SearchScreen2<A, R> implements d_2 {
    public static final app.navigation2.SearchScreen2 instance = new app.navigation2.SearchScreen2();

    @Override
    public Object a(Object host) {
        Fragment fragment = new SearchFragment();
        return fragment;
    }
}
