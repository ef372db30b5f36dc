/*
 * Creates the FAQ fragment with no arguments, unlike FaqDetailScreen, which passes an entry.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.help.FaqFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class FaqScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator is stateless, so this shared instance is reused, and create builds a new
     * fragment each time.
     */
    public static final app.navigation2.FaqScreen instance = new app.navigation2.FaqScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new FaqFragment();
        return fragment;
    }
}
