/*
 * Builds AnalogsFragment without arguments, unlike AnalogsProductScreen. The INSTANCE has no state
 * and can be shared, because every create call returns a new fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.search.good.AnalogsFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class AnalogsScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final AnalogsScreen INSTANCE = new AnalogsScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new AnalogsFragment();
    }
}
