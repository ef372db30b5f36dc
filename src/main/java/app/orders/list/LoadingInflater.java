package app.orders.list;

import android.view.View;
import android.view.ViewGroup;

import g0.d0.b.p;
import g0.d0.c.n;

/**
 * Creates the view for the loading row from the parent and the int layout argument.
 */
public final class LoadingInflater extends n implements p {
    public static final LoadingInflater INSTANCE = new LoadingInflater();

    public LoadingInflater() {
        super(2);
    }

    public final View invoke(ViewGroup parent, int layout) {
        return u0.b.a.a.a.p0(parent, "parent", layout, parent, false,
                "LayoutInflater.from(pare\u2026          false\n        )");
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the second argument to int; anything that is not a Number throws
        // ClassCastException.
        return invoke((ViewGroup) obj, ((Number) obj2).intValue());
    }
}
