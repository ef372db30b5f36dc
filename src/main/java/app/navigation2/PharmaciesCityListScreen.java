package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityListFragment;
import app.navigation.fragment.d_2;

public final class PharmaciesCityListScreen<A, R> implements d_2 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final PharmaciesCityListScreen INSTANCE = new PharmaciesCityListScreen<>();

    @Override
    public Object a(Object it) {
        return new PharmaciesCityListFragment();
    }
}
