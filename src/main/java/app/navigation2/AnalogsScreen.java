package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.search.good.AnalogsFragment;
import app.navigation.fragment.d_2;

public final class AnalogsScreen<A, R> implements d_2 {
    /**
     * Shared instance. It opens AnalogsFragment with no product or catalog arguments.
     */
    public static final AnalogsScreen INSTANCE = new AnalogsScreen<>();

    @Override
    public Object a(Object it) {
        return new AnalogsFragment();
    }
}
