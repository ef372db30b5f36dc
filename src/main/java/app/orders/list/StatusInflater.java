/*
 * Inflates the status header layout into a new view using the parent's context, leaving it
 * detached for the list to add.
 */
package app.orders.list;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StatusInflater extends Lambda implements Function2 {
    public static final StatusInflater INSTANCE = new StatusInflater();

    public StatusInflater() {
        super(2);
    }

    public final View invoke(ViewGroup parent, int layout) {
        // Passing the parent with attachToRoot false lets the root's layout params resolve without
        // adding the view yet.
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((ViewGroup) obj, ((Number) obj2).intValue());
    }
}
