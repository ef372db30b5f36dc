/*
 * Shared two-argument function object that turns a parent view group and a layout id into a new
 * row view.
 */
package app.suggestions;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ViewInflater extends Lambda implements Function2 {
    public static final ViewInflater INSTANCE = new ViewInflater();

    // Inflates the given layout into the parent without attaching it
    @Override
    public Object invoke(Object parent, Object layoutRes) {
        ViewGroup group = (ViewGroup) parent;
        // The parent supplies layout params, and passing false leaves attaching the view to the
        // caller.
        return android.view.LayoutInflater.from(group.getContext()).inflate(((Number) layoutRes).intValue(), group, false);
    }

    public ViewInflater() {
        super(2);
    }
}
