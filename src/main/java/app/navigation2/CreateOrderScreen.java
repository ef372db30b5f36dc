package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;
import app.navigation.fragment.d_2;

public final class CreateOrderScreen<A, R> implements d_2 {
    /**
     * Stateless shared instance. Each call returns a new CreateOrderFragment.
     */
    public static final CreateOrderScreen INSTANCE = new CreateOrderScreen<>();

    @Override
    public Object a(Object it) {
        return new CreateOrderFragment();
    }
}
