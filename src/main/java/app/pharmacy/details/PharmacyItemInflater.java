package app.pharmacy.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import g0.d0.b.Function2;
import g0.d0.c.Intrinsics;
import g0.d0.c.Lambda;

/**
 * Stateless inflater shared through INSTANCE; the second argument is a layout resource id.
 */
public final class PharmacyItemInflater extends Lambda implements Function2 {
    public static final PharmacyItemInflater INSTANCE = new PharmacyItemInflater();

    public PharmacyItemInflater() {
        super(2);
    }

    @Override
    public Object invoke(Object parentView, Object layoutId) {
        ViewGroup parent = (ViewGroup) parentView;
        int intValue = ((Number) layoutId).intValue();
        Intrinsics.e(parent, "parent");
        // attachToRoot is false because the parent only supplies layout parameters; passing true
        // would return the parent instead of the new item view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(intValue, parent, false);
        Intrinsics.d(inflate, "LayoutInflater.from(pare\u2026          false\n        )");
        return inflate;
    }
}
