package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;
import app.navigation.fragment.d_2;

public final class CreateOrderSecondScreen<A, R> implements d_2 {
    /**
     * Opens the same CreateOrderFragment as CreateOrderScreen, also as a stateless shared
     * instance.
     */
    public static final CreateOrderSecondScreen INSTANCE = new CreateOrderSecondScreen<>();

    @Override
    public Object a(Object it) {
        return new CreateOrderFragment();
    }
}
