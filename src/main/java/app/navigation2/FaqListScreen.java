package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.help.FaqListFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call builds a new FAQ list fragment, with no arguments.
 */
public final class FaqListScreen<A, R> implements Creator {
    public static final app.navigation2.FaqListScreen instance
            = new app.navigation2.FaqListScreen();

    @Override
    public Object create(Object host) {
        Fragment fragment = new FaqListFragment();
        return fragment;
    }
}
