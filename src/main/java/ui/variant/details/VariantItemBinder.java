/*
 * Setup block for the variant row delegate, built with a favourite callback and a select callback.
 * For each view holder it wraps itself in a ClickHandlerHolder and attaches listeners to the
 * favourites marker and the select button. It then registers a VariantDetailsBinder, so the row's
 * contents are refreshed on every bind.
 */
package ui.variant.details;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

import unnamed.VariantFavoriteClickListener;

public final class VariantItemBinder extends Lambda implements Function1 {
    public final Function1 favoriteClickListener;
    public final Function1 selectClickListener;

    public VariantItemBinder(Function1 favoriteClick, Function1 selectClick) {
        super(1);
        this.favoriteClickListener = favoriteClick;
        this.selectClickListener = selectClick;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object viewHolder) {
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder receiver = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Listeners are set here, when the holder is set up, not inside the bind callback, so each
        // holder gets them once instead of on every rebind.
        ClickHandlerHolder clickHandlerHolder = new ClickHandlerHolder(this);
        // the first argument picks the action: 0 for the favorites view, 1 for the select button
        ((TriangleView) receiver.getContainerView().findViewById(R.id.ivFavorites)).setOnClickListener(new VariantFavoriteClickListener(0, receiver, clickHandlerHolder));
        ((Button) receiver.getContainerView().findViewById(R.id.btnSelect)).setOnClickListener(new VariantFavoriteClickListener(1, receiver, clickHandlerHolder));
        receiver.bind(new VariantDetailsBinder(receiver));
        return Unit.INSTANCE;
    }
}
