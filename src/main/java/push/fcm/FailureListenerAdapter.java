/*
 * Adapts the Play Services task failure callback to a Kotlin one-argument function, passing the
 * exception straight through.
 */
package push.fcm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureListenerAdapter implements OnFailureListener {
    public final Function1 callback;

    public FailureListenerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override // u0.i.a.e.q.OnFailureListener
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "p0");
        // The callback's return value is checked, so a function returning null throws
        // NullPointerException inside the listener.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(exc), "invoke(...)");
    }
}
