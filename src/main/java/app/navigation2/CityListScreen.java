package app.navigation2;

import ru.pelvonor.farmakopeika.ui.auth.city.CityListFragment;
import app.navigation.fragment.d_2;

public final class CityListScreen<A, R> implements d_2 {
    /**
     * Shared instance. The list opens without the isMain flag that CityListMainScreen passes.
     */
    public static final CityListScreen INSTANCE = new CityListScreen<>();

    @Override
    public Object a(Object it) {
        return new CityListFragment();
    }
}
