/*
 * Inflates a layout resource id against the parent's context and layout params. It passes false
 * for attachToRoot, which leaves adding the view to the parent to the caller.
 */
package ui.variant.details;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ViewGroupInflater extends Lambda implements Function2 {
    public static final ViewGroupInflater INSTANCE = new ViewGroupInflater();

    public ViewGroupInflater() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object num) {
        ViewGroup parent = (ViewGroup) obj;
        return android.view.LayoutInflater.from(parent.getContext()).inflate(((Number) num).intValue(), parent, false);
    }
}
