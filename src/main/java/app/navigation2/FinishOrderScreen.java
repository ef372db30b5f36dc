package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.orders.FinishOrderFragment;
import app.navigation.fragment.d_2;

public final class FinishOrderScreen<A, R> implements d_2 {
    /**
     * Shared instance. It opens FinishOrderFragment with no order or variant attached.
     */
    public static final FinishOrderScreen INSTANCE = new FinishOrderScreen<>();

    @Override
    public Object a(Object it) {
        return new FinishOrderFragment();
    }
}
