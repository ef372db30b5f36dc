/*
 * Fills a variant row from the holder's current Variant. It sets the pharmacy address and
 * schedule, a favourites marker colour, the formatted total cost, and an availability text
 * coloured from the variant's colour string. Every view is set on both the present and absent
 * paths, so a reused row never keeps values from an earlier item.
 */
package ui.variant.details;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.common.view.UiExtensions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.Variant;
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

public final class VariantDetailsBinder extends Lambda implements Function1 {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    public VariantDetailsBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder viewHolder) {
        super(1);
        this.holder = viewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object list) {
        Intrinsics.checkNotNullParameter((List) list, "it");
        View view = this.holder.getContainerView();
        TextView textView = (TextView) view.findViewById(R.id.tvPharmName);
        Intrinsics.checkNotNullExpressionValue(textView, "tvPharmName");
        Pharmacy pharmacy = ((Variant) this.holder.getItem()).getPharmacy();
        // A variant without a pharmacy sets the address, and the schedule below, to null instead
        // of leaving the old text.
        textView.setText(pharmacy != null ? pharmacy.getAddress() : null);
        TextView textView2 = (TextView) view.findViewById(R.id.tvWorkTime);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvWorkTime");
        Pharmacy pharmacy2 = ((Variant) this.holder.getItem()).getPharmacy();
        textView2.setText(pharmacy2 != null ? pharmacy2.getSchedule() : null);
        Pharmacy pharmacy3 = ((Variant) this.holder.getItem()).getPharmacy();
        // A missing pharmacy counts as not favourite and gets the border colour; only a favourite
        // pharmacy gets blue.
        if (pharmacy3 == null || !pharmacy3.isFavorite()) {
            ((TriangleView) view.findViewById(R.id.ivFavorites)).setColor(R.color.colorProfileEditTextBorder);
        } else {
            ((TriangleView) view.findViewById(R.id.ivFavorites)).setColor(R.color.colorBlue);
        }
        TextView textView3 = (TextView) view.findViewById(R.id.tvPrice);
        Intrinsics.checkNotNullExpressionValue(textView3, "tvPrice");
        Float totalCost = ((Variant) this.holder.getItem()).getTotalCost();
        // A null total cost shows an empty string. Otherwise the float goes to the currency
        // formatter with the flags true, false and 2.
        textView3.setText(totalCost != null ? UiExtensions.formatCurrencyDefault(totalCost.floatValue(), true, false, 2) : "");
        ((TextView) view.findViewById(R.id.tvAvailability)).setTextColor(Color.parseColor(((Variant) this.holder.getItem()).getAvailabilityColor()));
        // The colour set just above comes from Color.parseColor. It accepts strings such as
        // #FF0000 and throws on one it cannot parse, so a bad availability colour fails this bind.
        TextView textView4 = (TextView) view.findViewById(R.id.tvAvailability);
        Intrinsics.checkNotNullExpressionValue(textView4, "tvAvailability");
        textView4.setText(((Variant) this.holder.getItem()).getAvailabilityInfo());
        return Unit.INSTANCE;
    }
}
