/*
 * Wires the start and end of one ValueAnimator to a ClusterLayer. When the animation starts, the
 * placemark for the target cluster is added. When it ends, the placemarks of every cluster in the
 * set are removed, and this listener and its paired update listener are detached from the
 * animator.
 */
package app.cluster.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import app.cluster.Cluster2;

import java.util.Set;

public final class AddClustersListener extends AnimatorListenerAdapter {
    public final ValueAnimator animator;
    public final Set<Cluster2> clusters;
    public final ClusterLayer layer;
    public final Cluster2 target;
    public final ValueAnimator.AnimatorUpdateListener updateListener;

    public AddClustersListener(ClusterLayer clusterLayer, Set<Cluster2> set, ValueAnimator valueAnimator, ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Cluster2 cluster) {
        this.layer = clusterLayer;
        this.clusters = set;
        this.animator = valueAnimator;
        this.updateListener = animatorUpdateListener;
        this.target = cluster;
    }

    public void onAnimationStart(Animator animation) {
        this.layer.addCluster(this.target);
    }

    /**
     * The placemarks for the set are removed only at the end, so they stay on the map while the
     * animation runs.
     */
    public void onAnimationEnd(Animator animation) {
        for (Cluster2 cluster : this.clusters) {
            this.layer.removePlacemark(cluster);
        }
        // Detaching both listeners stops a reused animator from running this update listener, or
        // this removal, again.
        this.animator.removeUpdateListener(this.updateListener);
        this.animator.removeListener(this);
    }
}
