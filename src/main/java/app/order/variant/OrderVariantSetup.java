package app.order.variant;

import android.view.View;
import android.widget.Button;

import g0.d0.b.Function1;
import g0.d0.c.Intrinsics;
import g0.d0.c.Lambda;
import g0.Unit;

import ru.pelvonor.farmakopeika.R;

/**
 * Sets the details button listener once here and registers an OrderVariantBinder. The binder does
 * not touch the button, so binding never replaces the listener.
 */
public final class OrderVariantSetup extends Lambda implements Function1<u0.j.a.f.a, Unit> {
    public final Function1 $onBind;

    public OrderVariantSetup(Function1 $onBind) {
        super(1);
        this.$onBind = $onBind;
    }

    @Override // g0.d0.b.Function1
    public Unit invoke(u0.j.a.f.a $receiver) {
        Intrinsics.e($receiver, "$receiver");
        View $receiver2 = $receiver.d;
        ((Button) $receiver2.findViewById(R.id.btnOrderVariantDetails)).setOnClickListener(new ButtonClickListener(this, $receiver));
        $receiver.a(new OrderVariantBinder($receiver));
        return Unit.INSTANCE;
    }
}
