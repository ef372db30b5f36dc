/*
 * Updates the splash layout when the offline check delivers a Boolean. The progress bar is always
 * hidden first. When offline, the motion container is swapped for the no-internet view. When
 * online, the no-internet view is hidden and SplashActivity is asked to request a Firebase token.
 * Views are looked up by id on each call.
 */
package app.splash;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.SplashActivity;
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress;

public final class SplashNetworkObserver<T> implements Consumer {
    public final SplashActivity splashActivity;

    public SplashNetworkObserver(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void accept(Object obj) {
        Boolean isOffline = (Boolean) obj;
        DottedProgress progressBar = (DottedProgress) splashActivity.findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        progressBar.setVisibility(View.GONE);
        // A null value throws here. Otherwise the unboxed value picks the branch.
        Intrinsics.checkNotNullExpressionValue(isOffline, "it");
        if (isOffline) {
            // The offline path returns after showing the no-internet view, so no token is
            // requested.
            ViewGroup motion_container = (MotionLayout) splashActivity.findViewById(R.id.motion_container);
            Intrinsics.checkNotNullExpressionValue(motion_container, "motion_container");
            motion_container.setVisibility(View.GONE);
            View includeNoInternet = splashActivity.findViewById(R.id.includeNoInternet);
            Intrinsics.checkNotNullExpressionValue(includeNoInternet, "includeNoInternet");
            includeNoInternet.setVisibility(View.VISIBLE);
            return;
        }
        View includeNoInternet2 = splashActivity.findViewById(R.id.includeNoInternet);
        Intrinsics.checkNotNullExpressionValue(includeNoInternet2, "includeNoInternet");
        includeNoInternet2.setVisibility(View.GONE);
        // Reached only when online. The motion container's visibility is left as it was.
        SplashActivity.Companion.requestFirebaseToken(splashActivity);
    }
}
