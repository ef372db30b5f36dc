/*
 * Setup for order-variant row holders, built around a callback from the caller. When run for a
 * holder, it attaches a ButtonClickListener to the details button and registers an
 * OrderVariantBinder, which refills the row on each bind.
 */
package app.order.variant;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import ru.pelvonor.farmakopeika.R;

public final class OrderVariantSetup extends Lambda<Unit> implements Function1<com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder, Unit> {
    /**
     * Receives the item of the clicked row, through ButtonClickListener.
     */
    public final Function1 $onBind;

    public OrderVariantSetup(Function1 $onBind) {
        super(1);
        this.$onBind = $onBind;
    }

    @Override // g0.d0.b.Function1
    public Unit invoke(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        View $receiver2 = $receiver.getContainerView();
        ((Button) $receiver2.findViewById(R.id.btnOrderVariantDetails)).setOnClickListener(new ButtonClickListener(this, $receiver));
        $receiver.bind(new OrderVariantBinder($receiver));
        return Unit.INSTANCE;
    }
}
