package app.splash;

import android.view.View;

import g0.d0.c.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.SplashActivity;

import u0.i.a.e.q.c_2;

/**
 * Only reveals the no-internet layout; it hides no other view and does not retry.
 */
public final class SplashOfflineHandler implements c_2 {
    public final SplashActivity splashActivity;

    public SplashOfflineHandler(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void c() {
        View includeNoInternet = splashActivity._$_findCachedViewById(R.id.includeNoInternet);
        Intrinsics.d(includeNoInternet, "includeNoInternet");
        includeNoInternet.setVisibility(0);
    }
}
