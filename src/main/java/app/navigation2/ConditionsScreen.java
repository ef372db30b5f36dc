/*
 * Builds ConditionsFragment without setting arguments, unlike ConditionsUpdateScreen, which adds
 * an update flag. The shared INSTANCE holds no state and returns a new fragment per call.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.conditions.ConditionsFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class ConditionsScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final ConditionsScreen INSTANCE = new ConditionsScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new ConditionsFragment();
    }
}
