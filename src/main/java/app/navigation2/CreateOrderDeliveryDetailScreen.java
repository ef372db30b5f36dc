/*
 * Builds CreateOrderDeliveryFragment with a delivery variant and a delivery address, both captured
 * at construction. On each create call both go into a new argument Bundle as Parcelables under
 * "variant" and "delivery_address". CreateOrderDeliveryScreen builds the same fragment without
 * them.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.CreateOrderDeliveryFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CreateOrderDeliveryDetailScreen implements Creator<FragmentFactory, Fragment> {
    public final VariantDelivery variant;
    public final DeliveryAddress deliveryAddress;

    public CreateOrderDeliveryDetailScreen(VariantDelivery variant2, DeliveryAddress deliveryAddress2) {
        this.variant = variant2;
        this.deliveryAddress = deliveryAddress2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        VariantDelivery variant2 = this.variant;
        DeliveryAddress deliveryAddress2 = this.deliveryAddress;
        Fragment f = new CreateOrderDeliveryFragment();
        Bundle b = new Bundle();
        // putParcelable requires both model types to be Parcelable. Either value may be null and
        // still leaves its key holding null.
        b.putParcelable("variant", variant2);
        b.putParcelable("delivery_address", deliveryAddress2);
        f.setArguments(b);
        return f;
    }
}
