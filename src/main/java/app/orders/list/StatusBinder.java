/*
 * Fills one status header row on each bind: when the owning StatusItemBinder's showStatus flag is
 * set, tvStatus is made visible and given the Status item's name, otherwise it is hidden. The flag
 * and holder come from the constructor, so each holder has its own instance and the item is read
 * through getItem() at bind time.
 */
package app.orders.list;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Status;

public final class StatusBinder extends Lambda implements kotlin.jvm.functions.Function1 {
    public final StatusItemBinder $binder;
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $this_bind;

    public StatusBinder(StatusItemBinder statusItemBinder, com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        super(1);
        this.$binder = statusItemBinder;
        this.$this_bind = holder;
    }

    @Override
    public Object invoke(Object obj) {
        // Payloads are only null-checked; each bind redoes the whole row.
        Intrinsics.checkNotNullParameter((List) obj, "it");
        if (this.$binder.$showStatus) {
            TextView textView = (TextView) this.$this_bind.getContainerView().findViewById(R.id.tvStatus);
            Intrinsics.checkNotNullExpressionValue(textView, "containerView.tvStatus");
            // The name is set only on this path.
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) this.$this_bind.getContainerView().findViewById(R.id.tvStatus);
            Intrinsics.checkNotNullExpressionValue(textView2, "containerView.tvStatus");
            // The cast to Status holds because StatusPredicate only sends Status items to this
            // delegate.
            textView2.setText(((Status) this.$this_bind.getItem()).getName());
        } else {
            TextView textView3 = (TextView) this.$this_bind.getContainerView().findViewById(R.id.tvStatus);
            Intrinsics.checkNotNullExpressionValue(textView3, "containerView.tvStatus");
            // A hidden row keeps whatever text tvStatus already had.
            textView3.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
