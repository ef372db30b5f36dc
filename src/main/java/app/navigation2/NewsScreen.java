/*
 * Creates the news fragment with no arguments for the router.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.NewsFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class NewsScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator is stateless, so one shared instance is reused, and each create call returns a
     * new fragment.
     */
    public static final app.navigation2.NewsScreen instance = new app.navigation2.NewsScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new NewsFragment();
        return fragment;
    }
}
