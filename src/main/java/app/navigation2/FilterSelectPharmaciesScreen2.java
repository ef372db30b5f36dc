package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class FilterSelectPharmaciesScreen2<A, R> implements Creator {
    /**
     * Carries no data, so one shared instance is enough. Each call returns a new fragment.
     */
    public static final FilterSelectPharmaciesScreen2 INSTANCE = new FilterSelectPharmaciesScreen2<>();

    @Override
    public Object create(Object it) {
        return new FilterSelectPharmaciesFragment();
    }
}
