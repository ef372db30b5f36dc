/*
 * Public mutable fields with working defaults, so a caller changes only the settings that differ.
 */
package app.cluster.animation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * How ClusterLayer animates cluster changes: whether it animates at all, only moves that touch the
 * visible region, the duration and interpolator of a transition, and whether merging markers fade.
 */
public class YandexRenderConfig {
    public boolean animationsEnabled = true;
    public boolean animateVisibleOnly = true;
    public long duration = 300L;
    /**
     * AccelerateDecelerateInterpolator starts and ends slowly and runs fastest midway; each config
     * makes its own instance.
     */
    public TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public boolean shrinking = true;
}
