package app.order.variant;

import android.view.View;

/**
 * b() is read at click time, so $onBind receives whatever item is current when the button is
 * pressed.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final OrderVariantSetup this$0;
    public final u0.j.a.f.a $receiver$inlined;

    public ButtonClickListener(OrderVariantSetup receiver, u0.j.a.f.a receiver3) {
        this.this$0 = receiver;
        this.$receiver$inlined = receiver3;
    }

    @Override
    public final void onClick(View it) {
        this.this$0.$onBind.invoke(this.$receiver$inlined.b());
    }
}
