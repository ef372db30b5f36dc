package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;
import app.navigation.fragment.d_2;

public final class BelbeTecScreen<A, R> implements d_2 {
    /**
     * Shared instance. BelbeTecFragment is opened without a product id or catalog.
     */
    public static final BelbeTecScreen INSTANCE = new BelbeTecScreen<>();

    @Override
    public Object a(Object it) {
        return new BelbeTecFragment();
    }
}
