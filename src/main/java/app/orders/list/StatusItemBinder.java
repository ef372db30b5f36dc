package app.orders.list;

import g0.w;
import g0.d0.c.l;
import g0.d0.c.n;

/**
 * Carries showStatus and passes a StatusBinder for each row to bind.a.
 */
public final class StatusItemBinder extends n implements g0.d0.b.l {
    public final boolean $showStatus;

    public StatusItemBinder(boolean z) {
        super(1);
        this.$showStatus = z;
    }

    public final w invoke(u0.j.a.f.a bind) {
        l.e(bind, "$receiver");
        bind.a(new StatusBinder(this, bind));
        return w.a;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((u0.j.a.f.a) obj);
    }
}
