package app.order.variant;

import android.widget.TextView;

import g0.d0.b.Function1;
import g0.d0.c.Intrinsics;
import g0.d0.c.Lambda;
import g0.Unit;

import java.util.List;

import ru.pelvonor.farmakopeika.R;

/**
 * Sets tvMessage from b() cast to CharSequence. An item that is not a CharSequence throws
 * ClassCastException here.
 */
public final class MessageBinder extends Lambda implements Function1<List<? extends Object>, Unit> {
    public final u0.j.a.f.a $receiver;

    public MessageBinder(u0.j.a.f.a $receiver) {
        super(1);
        this.$receiver = $receiver;
    }

    @Override // g0.d0.b.Function1
    public Unit invoke(List<? extends Object> it) {
        Intrinsics.e(it, "it");
        TextView tvMessage = (TextView) this.$receiver.d.findViewById(R.id.tvMessage);
        Intrinsics.d(tvMessage, "tvMessage");
        tvMessage.setText((CharSequence) this.$receiver.b());
        return Unit.INSTANCE;
    }
}
