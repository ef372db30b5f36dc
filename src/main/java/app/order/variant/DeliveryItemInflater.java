/*
 * Builds a row view by inflating the given layout resource with the parent's context. attachToRoot
 * is false, so the parent supplies layout params while the RecyclerView attaches the view itself;
 * the stateless INSTANCE is shared.
 */
package app.order.variant;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeliveryItemInflater extends Lambda<View> implements Function2<ViewGroup, Integer, View> {
    public static final DeliveryItemInflater INSTANCE = new DeliveryItemInflater();

    public DeliveryItemInflater() {
        super(2);
    }

    @Override // g0.d0.b.Function2
    public View invoke(ViewGroup viewGroup, Integer num) {
        ViewGroup $receiver = viewGroup;
        return android.view.LayoutInflater.from($receiver.getContext()).inflate(num.intValue(), $receiver, false);
    }
}
