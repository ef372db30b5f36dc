package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class CreateOrderScreen<A, R> implements Creator {
    /**
     * Stateless shared instance. Each call returns a new CreateOrderFragment.
     */
    public static final CreateOrderScreen INSTANCE = new CreateOrderScreen<>();

    @Override
    public Object create(Object it) {
        return new CreateOrderFragment();
    }
}
