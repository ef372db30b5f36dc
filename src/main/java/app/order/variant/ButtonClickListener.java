/*
 * Click handler for the order-variant details button. On every click it hands the holder's bound
 * item to the callback kept by OrderVariantSetup.
 */
package app.order.variant;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final OrderVariantSetup this$0;
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $receiver$inlined;

    public ButtonClickListener(OrderVariantSetup receiver, com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder receiver3) {
        this.this$0 = receiver;
        this.$receiver$inlined = receiver3;
    }

    @Override
    public final void onClick(View it) {
        // getItem is read at click time, so a holder rebound to another row reports its new item.
        this.this$0.$onBind.invoke(this.$receiver$inlined.getItem());
    }
}
