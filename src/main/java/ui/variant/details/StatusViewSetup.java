/*
 * Setup block for the status adapter delegate. For each view holder passed in, it registers a
 * StatusBinder as the holder's bind callback, so the row is filled when an item is bound rather
 * than here.
 */
package ui.variant.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusViewSetup extends Lambda implements Function1 {
    public static final StatusViewSetup INSTANCE = new StatusViewSetup();

    public StatusViewSetup() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object viewHolder) {
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder receiver = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.bind(new StatusBinder(receiver));
        return Unit.INSTANCE;
    }
}
