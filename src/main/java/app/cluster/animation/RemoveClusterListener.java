/*
 * Wires one ValueAnimator so that the target cluster's placemark is removed as soon as the
 * animation starts. When the animation ends, this listener and its paired update listener are
 * detached, so a reused animator does not fire them again.
 */
package app.cluster.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import app.cluster.Cluster2;

public final class RemoveClusterListener extends AnimatorListenerAdapter {
    public final ValueAnimator animator;
    public final ClusterLayer layer;
    public final Cluster2 target;
    public final ValueAnimator.AnimatorUpdateListener updateListener;

    public RemoveClusterListener(ClusterLayer clusterLayer, ValueAnimator valueAnimator, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Cluster2 cluster) {
        this.layer = clusterLayer;
        this.animator = valueAnimator;
        this.updateListener = animatorUpdateListener;
        this.target = cluster;
    }

    public void onAnimationStart(Animator animation) {
        this.layer.removePlacemark(this.target);
    }

    public void onAnimationEnd(Animator animation) {
        this.animator.removeUpdateListener(this.updateListener);
        this.animator.removeListener(this);
    }
}
