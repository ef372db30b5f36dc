package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityListFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class PharmaciesCityListScreen<A, R> implements Creator {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final PharmaciesCityListScreen INSTANCE = new PharmaciesCityListScreen<>();

    @Override
    public Object create(Object it) {
        return new PharmaciesCityListFragment();
    }
}
