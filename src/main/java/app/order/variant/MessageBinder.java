/*
 * Per-bind step for message rows: it looks up tvMessage in the holder's container and shows the
 * bound item as its text. The payload list must be non-null but does not change the result.
 */
package app.order.variant;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

import ru.pelvonor.farmakopeika.R;

public final class MessageBinder extends Lambda<Unit> implements Function1<List<? extends Object>, Unit> {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $receiver;

    public MessageBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $receiver) {
        super(1);
        this.$receiver = $receiver;
    }

    @Override // g0.d0.b.Function1
    public Unit invoke(List<? extends Object> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A layout without tvMessage makes the following not-null check throw instead of failing
        // later.
        TextView tvMessage = (TextView) this.$receiver.getContainerView().findViewById(R.id.tvMessage);
        Intrinsics.checkNotNullExpressionValue(tvMessage, "tvMessage");
        // The item is cast to CharSequence, so a non-text item throws ClassCastException here.
        tvMessage.setText((CharSequence) this.$receiver.getItem());
        return Unit.INSTANCE;
    }
}
