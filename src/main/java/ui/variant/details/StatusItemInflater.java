/*
 * Inflates a layout resource id into a new view using the parent's context and layout params. It
 * passes attachToRoot false, so the inflater does not add the view to the parent.
 */
package ui.variant.details;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StatusItemInflater extends Lambda implements Function2 {
    public static final StatusItemInflater INSTANCE = new StatusItemInflater();

    public StatusItemInflater() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object num) {
        ViewGroup parent = (ViewGroup) obj;
        return android.view.LayoutInflater.from(parent.getContext()).inflate(((Number) num).intValue(), parent, false);
    }
}
