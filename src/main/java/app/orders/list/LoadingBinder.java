package app.orders.list;

import g0.w;
import g0.d0.c.l;
import g0.d0.c.n;

/**
 * Binds nothing, because the loading row has no data to show.
 */
public final class LoadingBinder extends n implements g0.d0.b.l {
    public static final LoadingBinder INSTANCE = new LoadingBinder();

    public LoadingBinder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        l.e((u0.j.a.f.a) obj, "$receiver");
        return w.a;
    }
}
