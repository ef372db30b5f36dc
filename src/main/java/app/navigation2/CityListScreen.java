/*
 * Builds CityListFragment without setting arguments, unlike CityListMainScreen, which adds the
 * isMain flag. One stateless INSTANCE is shared, and each create makes a new fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.auth.city.CityListFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class CityListScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final CityListScreen INSTANCE = new CityListScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new CityListFragment();
    }
}
