/*
 * Holder setup for status rows: it registers a StatusBinder for each holder, and that binder reads
 * the showStatus flag back from this object on every bind.
 */
package app.orders.list;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusItemBinder extends Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Set once per adapter; true shows the status name, false hides tvStatus.
     */
    public final boolean $showStatus;

    public StatusItemBinder(boolean z) {
        super(1);
        this.$showStatus = z;
    }

    public final Unit invoke(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder bind) {
        Intrinsics.checkNotNullParameter(bind, "$receiver");
        bind.bind(new StatusBinder(this, bind));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) obj);
    }
}
