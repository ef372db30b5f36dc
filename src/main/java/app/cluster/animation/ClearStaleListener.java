/*
 * Reconciles a ClusterLayer's placemarks with a transition's new clusters once the layer's
 * AnimatorSet ends. Entries whose cluster is not in the new set are dropped. Any new cluster that
 * has no placemark is then added. Finally the listener removes itself from the set.
 */
package app.cluster.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.cluster.Cluster2;
import app.cluster.ClusterTransition;

import com.yandex.mapkit.map.PlacemarkMapObject;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ClearStaleListener extends AnimatorListenerAdapter {
    public final ClusterLayer layer;
    public final ClusterTransition source;

    public ClearStaleListener(ClusterLayer clusterLayer, ClusterTransition clusterTransition) {
        this.layer = clusterLayer;
        this.source = clusterTransition;
    }

    public void onAnimationEnd(Animator animator) {
        ClusterLayer clusterLayer = this.layer;
        Set<Cluster2> newClusters = this.source.getNewClusters();
        // The iterator's own remove is used so that entries can be dropped during the walk without
        // a ConcurrentModificationException.
        Iterator<Map.Entry<Cluster2, PlacemarkMapObject>> it = clusterLayer.placemarks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Cluster2, PlacemarkMapObject> next = it.next();
            if (!newClusters.contains(next.getKey())) {
                // A stale entry is always dropped from the map, but its placemark is removed from
                // the collection only while it is still valid.
                if (next.getValue().isValid()) {
                    clusterLayer.collection.remove(next.getValue());
                }
                it.remove();
            }
        }
        // This runs after the stale entries are gone, so each new cluster ends up with exactly one
        // placemark.
        for (Cluster2 cluster : newClusters) {
            if (!clusterLayer.placemarks.containsKey(cluster)) {
                clusterLayer.addCluster(cluster);
            }
        }
        this.layer.animatorSet.removeListener(this);
    }
}
