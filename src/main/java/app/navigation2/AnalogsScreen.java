package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.search.good.AnalogsFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class AnalogsScreen<A, R> implements Creator {
    /**
     * Shared instance. It opens AnalogsFragment with no product or catalog arguments.
     */
    public static final AnalogsScreen INSTANCE = new AnalogsScreen<>();

    @Override
    public Object create(Object it) {
        return new AnalogsFragment();
    }
}
