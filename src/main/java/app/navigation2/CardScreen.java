/*
 * Creates the card fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.CardFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CardScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator holds no state, so one shared instance is reused, and each create call returns a
     * new fragment.
     */
    public static final app.navigation2.CardScreen instance = new app.navigation2.CardScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new CardFragment();
        return fragment;
    }
}
