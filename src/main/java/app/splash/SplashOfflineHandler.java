/*
 * Shows the no-internet view on SplashActivity when a Play services Task is cancelled.
 */
package app.splash;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.SplashActivity;

import com.google.android.gms.tasks.OnCanceledListener;

public final class SplashOfflineHandler implements OnCanceledListener {
    public final SplashActivity splashActivity;

    public SplashOfflineHandler(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onCanceled() {
        View includeNoInternet = splashActivity.findViewById(R.id.includeNoInternet);
        Intrinsics.checkNotNullExpressionValue(includeNoInternet, "includeNoInternet");
        // Only makes this view visible. The progress bar and motion container are left unchanged,
        // unlike the offline branch of the network observer.
        includeNoInternet.setVisibility(View.VISIBLE);
    }
}
