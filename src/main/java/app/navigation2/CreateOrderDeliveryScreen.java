package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.homedelivery.CreateOrderDeliveryFragment;
import app.navigation.fragment.d_2;

public final class CreateOrderDeliveryScreen<A, R> implements d_2 {
    /**
     * Shared instance. CreateOrderDeliveryFragment is opened without a variant or address.
     */
    public static final CreateOrderDeliveryScreen INSTANCE = new CreateOrderDeliveryScreen<>();

    @Override
    public Object a(Object it) {
        return new CreateOrderDeliveryFragment();
    }
}
