/*
 * Inflates a pharmacy row layout for the adapter delegate from the given parent and layout id.
 */
package app.pharmacy.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PharmacyItemInflater extends Lambda implements Function2 {
    public static final PharmacyItemInflater INSTANCE = new PharmacyItemInflater();

    public PharmacyItemInflater() {
        super(2);
    }

    @Override
    public Object invoke(Object parentView, Object layoutId) {
        ViewGroup parent = (ViewGroup) parentView;
        int intValue = ((Number) layoutId).intValue();
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the view itself. Passing the parent
        // still gives the root layout parameters that suit the parent's type.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(intValue, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare\u2026          false\n        )");
        return inflate;
    }
}
