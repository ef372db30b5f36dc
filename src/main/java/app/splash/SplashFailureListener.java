/*
 * Forwards a failed Play services Task to SplashActivity's showError, together with its exception.
 */
package app.splash;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.SplashActivity;

import com.google.android.gms.tasks.OnFailureListener;

public final class SplashFailureListener implements OnFailureListener {
    public final SplashActivity splashActivity;

    public SplashFailureListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onFailure(Exception it) {
        // A null exception fails here, before showError is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        SplashActivity.Companion.showError(splashActivity, it);
    }
}
