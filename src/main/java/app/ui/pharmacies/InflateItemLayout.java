/*
 * Stateless inflater for adapter delegates: given a parent ViewGroup and a layout resource id, it
 * inflates the layout with the parent's context.
 */
package app.ui.pharmacies;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InflateItemLayout extends Lambda implements Function2 {
    public static final InflateItemLayout INSTANCE = new InflateItemLayout();

    @Override
    public Object invoke(Object obj, Object obj2) {
        ViewGroup parent = (ViewGroup) obj;
        // The RecyclerView attaches item views itself, so attachToRoot is false; the parent only
        // supplies layout params.
        return android.view.LayoutInflater.from(parent.getContext()).inflate(((Number) obj2).intValue(), parent, false);
    }

    public InflateItemLayout() {
        super(2);
    }
}
