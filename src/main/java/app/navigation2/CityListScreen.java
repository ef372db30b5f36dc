package app.navigation2;

import ru.pelvonor.farmakopeika.ui.auth.city.CityListFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class CityListScreen<A, R> implements Creator {
    /**
     * Shared instance. The list opens without the isMain flag that CityListMainScreen passes.
     */
    public static final CityListScreen INSTANCE = new CityListScreen<>();

    @Override
    public Object create(Object it) {
        return new CityListFragment();
    }
}
