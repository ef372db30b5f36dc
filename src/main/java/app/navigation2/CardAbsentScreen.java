/*
 * Creates the card-absent fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.absent.CardAbsentFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CardAbsentScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator holds no state, so one shared instance serves all navigations, and each create
     * call returns a new fragment.
     */
    public static final app.navigation2.CardAbsentScreen instance = new app.navigation2.CardAbsentScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new CardAbsentFragment();
        return fragment;
    }
}
