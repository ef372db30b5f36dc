package app.splash;

import g0.d0.c.Intrinsics;

import ru.pelvonor.farmakopeika.ui.SplashActivity;

import u0.i.a.e.q.e;

/**
 * Failure callback that passes the exception to the splash activity's error display.
 */
public final class SplashFailureListener implements e {
    public final SplashActivity splashActivity;

    public SplashFailureListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void a(Exception it) {
        Intrinsics.e(it, "it");
        SplashActivity.showError(splashActivity, it);
    }
}
