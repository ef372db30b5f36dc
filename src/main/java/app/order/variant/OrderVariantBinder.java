/*
 * Fills an order-variant row on each bind with a title, pharmacy address, total price and a
 * coloured availability note, all read from the VariantDelivery item. Each view is found in the
 * holder's container, and a missing view makes its not-null check throw.
 */
package app.order.variant;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.common.view.UiExtensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;

public final class OrderVariantBinder extends Lambda<Unit> implements Function1<List<? extends Object>, Unit> {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $receiver;

    public OrderVariantBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $receiver) {
        super(1);
        this.$receiver = $receiver;
    }

    @Override // g0.d0.b.Function1
    public Unit invoke(List<? extends Object> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        View $receiver = this.$receiver.getContainerView();
        TextView tvOrderVariant = (TextView) $receiver.findViewById(R.id.tvOrderVariant);
        Intrinsics.checkNotNullExpressionValue(tvOrderVariant, "tvOrderVariant");
        // The title number is the holder's layout position, not a field of the item, so it follows
        // the row's place in the list.
        tvOrderVariant.setText(this.$receiver.getString(R.string.placeholder_order_variant, Integer.valueOf(this.$receiver.getLayoutPosition())));
        TextView tvOrderVariantAddress = (TextView) $receiver.findViewById(R.id.tvOrderVariantAddress);
        Intrinsics.checkNotNullExpressionValue(tvOrderVariantAddress, "tvOrderVariantAddress");
        Pharmacy pharmacy = ((VariantDelivery) this.$receiver.getItem()).getPharmacy();
        // With no pharmacy the text is set to null, which clears an address left from a recycled
        // row.
        tvOrderVariantAddress.setText(pharmacy != null ? pharmacy.getAddress() : null);
        TextView tvOrderVariantPrice = (TextView) $receiver.findViewById(R.id.tvOrderVariantPrice);
        Intrinsics.checkNotNullExpressionValue(tvOrderVariantPrice, "tvOrderVariantPrice");
        // The total cost is narrowed from double to float before formatting. A null cost leaves
        // the price empty instead of showing zero.
        tvOrderVariantPrice.setText(((VariantDelivery) this.$receiver.getItem()).getTotalCost() != null ? UiExtensions.formatCurrencyDefault((float) ((VariantDelivery) this.$receiver.getItem()).getTotalCost().doubleValue(), true, false, 2) : null);
        TextView tvOrderVariantInfo = (TextView) $receiver.findViewById(R.id.tvOrderVariantInfo);
        Intrinsics.checkNotNullExpressionValue(tvOrderVariantInfo, "tvOrderVariantInfo");
        tvOrderVariantInfo.setText(((VariantDelivery) this.$receiver.getItem()).getAvailabilityInfo());
        ((TextView) $receiver.findViewById(R.id.tvOrderVariantInfo)).setTextColor(Color.parseColor(((VariantDelivery) this.$receiver.getItem()).getAvailabilityColor()));
        return Unit.INSTANCE;
    }
}
