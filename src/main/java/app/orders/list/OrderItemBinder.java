/*
 * Holder setup for order rows: for each holder it receives, it makes the whole container view
 * clickable through OrderClickListener and registers an OrderBinder as the bind callback. Both
 * helpers keep a reference back to this object and read the click function and the showIcon flag
 * from its two fields.
 */
package app.orders.list;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderItemBinder extends Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 $onItemClick;
    public final boolean $showIcon;

    public OrderItemBinder(kotlin.jvm.functions.Function1 function1, boolean z) {
        super(1);
        this.$onItemClick = function1;
        this.$showIcon = z;
    }

    public final Unit invoke(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder bind) {
        Intrinsics.checkNotNullParameter(bind, "$receiver");
        bind.getContainerView().setOnClickListener(new OrderClickListener(this, bind));
        bind.bind(new OrderBinder(this, bind));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) obj);
    }
}
