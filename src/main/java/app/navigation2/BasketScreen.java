/*
 * Creates the basket fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.basket.BasketFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class BasketScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator holds no state, so one shared instance serves every navigation, and each create
     * call returns a new fragment.
     */
    public static final app.navigation2.BasketScreen instance
            = new app.navigation2.BasketScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new BasketFragment();
        return fragment;
    }
}
