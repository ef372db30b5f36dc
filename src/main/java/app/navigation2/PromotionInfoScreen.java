package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.good.PromotionInfoFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call builds a new promotion info fragment, with no arguments.
 */
public final class PromotionInfoScreen<A, R> implements Creator {
    public static final app.navigation2.PromotionInfoScreen instance
            = new app.navigation2.PromotionInfoScreen();

    @Override
    public Object create(Object host) {
        Fragment fragment = new PromotionInfoFragment();
        return fragment;
    }
}
