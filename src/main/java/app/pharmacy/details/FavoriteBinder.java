/*
 * Binds one pharmacy row. Each bind reads the holder's current Pharmacy and writes its address,
 * schedule and favorite icon into the row's views. The icon switches between two star drawables
 * according to the favorite flag, so a changed flag shows on the next bind.
 */
package app.pharmacy.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public final class FavoriteBinder extends Lambda implements Function1 {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    public FavoriteBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder viewHolder) {
        super(1);
        this.holder = viewHolder;
    }

    @Override
    public Object invoke(Object payloads) {
        // The payload list is only null-checked. Every bind redraws all three views, whatever the
        // payloads hold.
        Intrinsics.checkNotNullParameter((List) payloads, "it");
        View view = this.holder.getContainerView();
        TextView textView = (TextView) view.findViewById(R.id.tvPharmacyAddress);
        Intrinsics.checkNotNullExpressionValue(textView, "tvPharmacyAddress");
        // The item is fetched again for each field, so all three values come from the item bound
        // at call time. A non-Pharmacy item would fail the cast.
        textView.setText(((Pharmacy) this.holder.getItem()).getAddress());
        TextView textView2 = (TextView) view.findViewById(R.id.tvPharmacyWorkTime);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvPharmacyWorkTime");
        textView2.setText(((Pharmacy) this.holder.getItem()).getSchedule());
        boolean isFavorite = ((Pharmacy) this.holder.getItem()).isFavorite();
        ((ImageView) view.findViewById(R.id.ivFavorite)).setImageResource(isFavorite ? R.drawable.ic_start_favorite : R.drawable.ic_star_rating);
        return Unit.INSTANCE;
    }
}
