/*
 * Creates the SeldeNex fragment from the card section with no arguments.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.SeldeNexFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class SeldeNexScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator has no state, so this shared instance serves every navigation, and each create
     * call builds a new fragment.
     */
    public static final app.navigation2.SeldeNexScreen instance
            = new app.navigation2.SeldeNexScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new SeldeNexFragment();
        return fragment;
    }
}
