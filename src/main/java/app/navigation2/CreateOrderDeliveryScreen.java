/*
 * Builds CreateOrderDeliveryFragment without the variant and address arguments that
 * CreateOrderDeliveryDetailScreen supplies. The stateless INSTANCE is shared, and each create
 * returns a new fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.homedelivery.CreateOrderDeliveryFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class CreateOrderDeliveryScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final CreateOrderDeliveryScreen INSTANCE = new CreateOrderDeliveryScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new CreateOrderDeliveryFragment();
    }
}
