/*
 * Rebuilds each cluster passed in as a MultiCluster with the same position and center, so later
 * code sees the subclass.
 */
package app.map;

import app.cluster.Cluster2;
import app.cluster.algorithm.ClusterProvider;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClusterProvider implements ClusterProvider {
    @Override
    public Cluster2 createCluster(Cluster2 cluster) {
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        return new MultiCluster(cluster.getPosition(), cluster.getCenter());
    }
}
