package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class BelbeTecScreen<A, R> implements Creator {
    /**
     * Shared instance. BelbeTecFragment is opened without a product id or catalog.
     */
    public static final BelbeTecScreen INSTANCE = new BelbeTecScreen<>();

    @Override
    public Object create(Object it) {
        return new BelbeTecFragment();
    }
}
