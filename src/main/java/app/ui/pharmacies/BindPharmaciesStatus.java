/*
 * Setup block for an AdapterDelegates layout-container view holder. It registers a
 * PharmaciesStatusBinder as the holder's bind callback, which writes the item into the status text
 * view on each bind.
 */
package app.ui.pharmacies;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindPharmaciesStatus extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every holder.
     */
    public static final BindPharmaciesStatus INSTANCE = new BindPharmaciesStatus();

    public final void invoke(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "$receiver");
        holder.bind(new PharmaciesStatusBinder(holder));
    }

    @Override
    public Object invoke(Object obj) {
        // Casts its argument to the view holder type, so any other argument fails.
        invoke((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) obj);
        return Unit.INSTANCE;
    }

    public BindPharmaciesStatus() {
        super(1);
    }
}
