/*
 * Creates the promotion info fragment from the goods search section with no arguments.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.good.PromotionInfoFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class PromotionInfoScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator has no state, so this shared instance serves every navigation, and each create
     * call builds a new fragment.
     */
    public static final app.navigation2.PromotionInfoScreen instance
            = new app.navigation2.PromotionInfoScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new PromotionInfoFragment();
        return fragment;
    }
}
