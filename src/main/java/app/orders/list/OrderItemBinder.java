package app.orders.list;

import g0.w;
import g0.d0.c.l;
import g0.d0.c.n;

/**
 * Sets up each order row: the click listener, then the OrderBinder passed to bind.a.
 */
public final class OrderItemBinder extends n implements g0.d0.b.l {
    public final g0.d0.b.l $onItemClick;
    public final boolean $showIcon;

    /**
     * function1 receives the row's item when clicked; z controls whether ivOrder is shown.
     */
    public OrderItemBinder(g0.d0.b.l function1, boolean z) {
        super(1);
        this.$onItemClick = function1;
        this.$showIcon = z;
    }

    public final w invoke(u0.j.a.f.a bind) {
        l.e(bind, "$receiver");
        bind.d.setOnClickListener(new OrderClickListener(this, bind));
        bind.a(new OrderBinder(this, bind));
        return w.a;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((u0.j.a.f.a) obj);
    }
}
