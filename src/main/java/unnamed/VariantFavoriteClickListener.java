/*
 * Click handler for a variant row. Mode 0 tints the row's favourites triangle according to the
 * pharmacy's current favourite flag and then passes the pharmacy to the favourite callback. Mode 1
 * passes the variant to the select callback. Each callback is optional and is skipped when null,
 * and any other mode throws NullPointerException.
 */
package unnamed;

import android.view.View;

import ui.variant.details.ClickHandlerHolder;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.Variant;
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

public final class VariantFavoriteClickListener implements View.OnClickListener {
    public final int mode;
    public final Object variantProvider;
    public final Object callbacks;

    public VariantFavoriteClickListener(int mode, Object variantProvider, Object callbacks) {
        this.mode = mode;
        this.variantProvider = variantProvider;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) throw null;
            ClickHandlerHolder handlers = (ClickHandlerHolder) callbacks;
            Variant variant = (Variant) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) variantProvider).getItem();
            // requireNonNull throws NullPointerException when the callbacks object is null, before
            // the variant check runs.
            Objects.requireNonNull(handlers);
            Intrinsics.checkNotNullParameter(variant, "variant");
            Function1 onVariantClick = handlers.binder.selectClickListener;
            if (onVariantClick != null) {
                onVariantClick.invoke(variant);
            }
        } else {
            Pharmacy pharmacy = ((Variant) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) variantProvider).getItem()).getPharmacy();
            // The colour comes from the state before the click is reported: a pharmacy that is
            // already a favourite gets the border colour, and one that is not, or is missing, gets
            // blue.
            if (pharmacy != null && pharmacy.isFavorite()) {
                ((TriangleView) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) variantProvider).getContainerView().findViewById(R.id.ivFavorites)).setColor(R.color.colorProfileEditTextBorder);
            } else {
                ((TriangleView) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) variantProvider).getContainerView().findViewById(R.id.ivFavorites)).setColor(R.color.colorBlue);
            }
            ClickHandlerHolder handlers2 = (ClickHandlerHolder) callbacks;
            // The pharmacy is read again from the item and can be null; it is passed to the
            // callback as it is.
            Pharmacy clickedPharmacy = ((Variant) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) variantProvider).getItem()).getPharmacy();
            Function1 onPharmacyClick = handlers2.binder.favoriteClickListener;
            if (onPharmacyClick != null) {
                onPharmacyClick.invoke(clickedPharmacy);
            }
        }
    }
}
