/*
 * Creates the card-need-auth fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.need_auth.CardNeedAuthFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CardNeedAuthScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator has no state, so this shared instance is reused, and every create call builds a
     * new fragment instance.
     */
    public static final app.navigation2.CardNeedAuthScreen instance = new app.navigation2.CardNeedAuthScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new CardNeedAuthFragment();
        return fragment;
    }
}
