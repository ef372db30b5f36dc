/*
 * Stateless inflater for the selectable row: inflates the given layout resource id using the
 * parent ViewGroup's context, without attaching it.
 */
package app.ui.pharmacies;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InflateSelectableItem extends Lambda implements Function2 {
    public static final InflateSelectableItem INSTANCE = new InflateSelectableItem();

    @Override
    public Object invoke(Object obj, Object obj2) {
        ViewGroup parent = (ViewGroup) obj;
        // The parent supplies layout params; attachToRoot is false because the RecyclerView adds
        // the view itself.
        return android.view.LayoutInflater.from(parent.getContext()).inflate(((Number) obj2).intValue(), parent, false);
    }

    public InflateSelectableItem() {
        super(2);
    }
}
