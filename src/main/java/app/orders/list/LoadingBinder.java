/*
 * Setup step for the loading row's holder: it only checks that the holder is non-null and
 * registers no bind callback, so the row shows nothing but its inflated layout.
 */
package app.orders.list;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadingBinder extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final LoadingBinder INSTANCE = new LoadingBinder();

    public LoadingBinder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) obj, "$receiver");
        return Unit.INSTANCE;
    }
}
