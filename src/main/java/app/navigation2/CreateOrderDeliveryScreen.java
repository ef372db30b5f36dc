package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.homedelivery.CreateOrderDeliveryFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class CreateOrderDeliveryScreen<A, R> implements Creator {
    /**
     * Shared instance. CreateOrderDeliveryFragment is opened without a variant or address.
     */
    public static final CreateOrderDeliveryScreen INSTANCE = new CreateOrderDeliveryScreen<>();

    @Override
    public Object create(Object it) {
        return new CreateOrderDeliveryFragment();
    }
}
