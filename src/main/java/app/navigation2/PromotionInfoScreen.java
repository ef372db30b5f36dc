package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.good.PromotionInfoFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new promotion info fragment, with no arguments.
 */
public final class PromotionInfoScreen<A, R> implements d_2 {
    public static final app.navigation2.PromotionInfoScreen instance
            = new app.navigation2.PromotionInfoScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new PromotionInfoFragment();
        return fragment;
    }
}
