package app.suggestions;

import android.view.ViewGroup;

import g0.d0.b.Function2;
import g0.d0.c.Lambda;

public final class ViewInflater extends Lambda implements Function2 {
    public static final ViewInflater INSTANCE = new ViewInflater();

    // Inflates the given layout into the parent without attaching it
    @Override
    public Object invoke(Object parent, Object layoutRes) {
        ViewGroup group = (ViewGroup) parent;
        // Arity 2 matches invoke. parent must be a ViewGroup and layoutRes a Number holding a
        // layout id, or the casts throw.
        return u0.b.a.a.a.p0(group, "parent", ((Number) layoutRes).intValue(), group, false,
                "LayoutInflater.from(pare\u2026          false\n        )");
    }

    public ViewInflater() {
        super(2);
    }
}
