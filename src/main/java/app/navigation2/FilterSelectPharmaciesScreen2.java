package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;
import app.navigation.fragment.d_2;

public final class FilterSelectPharmaciesScreen2<A, R> implements d_2 {
    /**
     * Carries no data, so one shared instance is enough. Each call returns a new fragment.
     */
    public static final FilterSelectPharmaciesScreen2 INSTANCE = new FilterSelectPharmaciesScreen2<>();

    @Override
    public Object a(Object it) {
        return new FilterSelectPharmaciesFragment();
    }
}
