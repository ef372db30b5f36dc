package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.NewsFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new news fragment, with no arguments.
 */
public final class NewsScreen<A, R> implements d_2 {
    public static final app.navigation2.NewsScreen instance = new app.navigation2.NewsScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new NewsFragment();
        return fragment;
    }
}
