package app.catalog.categories;

import android.view.ViewGroup;

import g0.d0.b.p;
import g0.d0.c.n;

/**
 * Takes a parent ViewGroup and a layout id. Other argument types throw ClassCastException at the
 * casts.
 */
public final class CatalogItemInflater extends n implements p {
    public static final CatalogItemInflater instance = new CatalogItemInflater();

    @Override
    public Object invoke(Object viewGroup, Object layoutId) {
        ViewGroup parent = (ViewGroup) viewGroup;
        return u0.b.a.a.a.p0(parent, "parent", ((Number) layoutId).intValue(), parent, false,
                "LayoutInflater.from(pare\u2026          false\n        )");
    }

    public CatalogItemInflater() {
        super(2);
    }

}
