package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class CreateOrderSecondScreen<A, R> implements Creator {
    /**
     * Opens the same CreateOrderFragment as CreateOrderScreen, also as a stateless shared
     * instance.
     */
    public static final CreateOrderSecondScreen INSTANCE = new CreateOrderSecondScreen<>();

    @Override
    public Object create(Object it) {
        return new CreateOrderFragment();
    }
}
