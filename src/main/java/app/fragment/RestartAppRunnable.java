/*
 * Restarts the app from scratch: it finishes every activity in the current task affinity, starts
 * SplashActivity, and then ends the process.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.SplashActivity;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;

public final class RestartAppRunnable implements Runnable {
    public final MainFlowFragment owner;

    public RestartAppRunnable(MainFlowFragment goodListHolder) {
        this.owner = goodListHolder;
    }

    @Override
    public final void run() {
        // requireActivity throws IllegalStateException if the owning fragment is not attached to
        // an activity.
        Activity requireActivity = this.owner.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Intrinsics.checkNotNullParameter(requireActivity, "$this$fullRestartApp");
        Intent intent = new Intent(requireActivity, SplashActivity.class);
        intent.addFlags(0);
        // The existing activities are finished before the splash activity is started from the same
        // activity.
        requireActivity.finishAffinity();
        requireActivity.startActivity(intent);
        // Ends the process right after starting the splash activity. The exception on the next
        // line only runs if exit returns.
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
