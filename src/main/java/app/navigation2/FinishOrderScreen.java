package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.orders.FinishOrderFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class FinishOrderScreen<A, R> implements Creator {
    /**
     * Shared instance. It opens FinishOrderFragment with no order or variant attached.
     */
    public static final FinishOrderScreen INSTANCE = new FinishOrderScreen<>();

    @Override
    public Object create(Object it) {
        return new FinishOrderFragment();
    }
}
