/*
 * Builds a SelectOrderVariantFragment whose arguments carry a delivery address captured at
 * construction, so choosing an order variant starts from that address instead of an empty state.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.SelectOrderVariantFragment;

public final class SelectOrderVariantForAddressScreen implements Creator<FragmentFactory, Fragment> {
    public final DeliveryAddress deliveryAddress;

    @Override
    public Fragment create(FragmentFactory loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        DeliveryAddress deliveryAddress1 = this.deliveryAddress;
        // A null address passes the constructor and fails only here, at create time, with an
        // exception naming deliveryAddress.
        Intrinsics.checkNotNullParameter(deliveryAddress1, "deliveryAddress");
        Fragment fragment = new SelectOrderVariantFragment();
        Bundle bundle = new Bundle();
        // The address goes in as a Parcelable under "address_delivery", so it is written to a
        // parcel whenever the fragment's state is saved.
        bundle.putParcelable("address_delivery", deliveryAddress1);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SelectOrderVariantForAddressScreen(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }
}
