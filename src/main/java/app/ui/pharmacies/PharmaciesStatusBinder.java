/*
 * Bind callback for the status row: on each bind, it writes the holder's current item into the
 * tvPharmaciesStatus text view.
 */
package app.ui.pharmacies;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.R;

public final class PharmaciesStatusBinder extends Lambda implements Function1 {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    public final void invoke(List<?> list) {
        // The payload list is only null-checked, and every bind rewrites the whole text.
        Intrinsics.checkNotNullParameter(list, "it");
        // The bound item itself is the status text.
        TextView view = (TextView) this.holder.getContainerView().findViewById(R.id.tvPharmaciesStatus);
        Intrinsics.checkNotNullExpressionValue(view, "containerView.tvPharmaciesStatus");
        // The cast requires a CharSequence item, which StringItemPredicate ensures by sending only
        // String items to this row.
        view.setText((CharSequence) this.holder.getItem());
    }

    @Override
    public Object invoke(Object obj) {
        invoke((List) obj);
        return Unit.INSTANCE;
    }

    public PharmaciesStatusBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        super(1);
        this.holder = holder;
    }
}
