/*
 * Creates the sale list fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.SaleListFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class SaleListScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator is stateless, so this shared instance is reused, and create builds a new
     * fragment on every call.
     */
    public static final app.navigation2.SaleListScreen instance = new app.navigation2.SaleListScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new SaleListFragment();
        return fragment;
    }
}
