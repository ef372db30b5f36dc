/*
 * Creates the review fragment with no arguments, unlike CreateReviewForOrderScreen, which passes
 * an order id.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.orders.CreateReviewFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CreateReviewScreen implements Creator<FragmentFactory, Fragment> {

    /**
     * The creator holds no state, so one shared instance is reused, and each create call returns a
     * new fragment.
     */
    public static final app.navigation2.CreateReviewScreen instance
            = new app.navigation2.CreateReviewScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new CreateReviewFragment();
        return fragment;
    }
}
