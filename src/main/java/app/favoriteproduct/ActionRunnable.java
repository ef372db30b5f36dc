/*
 * Adapts a Kotlin no-argument function to an RxJava Action, calling it each time run is invoked
 * and ignoring its result.
 */
package app.favoriteproduct;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements io.reactivex.functions.Action {
    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Function0 function = this.action;
        function.invoke();
    }
}
