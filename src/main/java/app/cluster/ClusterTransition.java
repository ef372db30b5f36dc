/*
 * Describes how one cluster set becomes another: its direction, a cluster-to-clusters mapping and
 * the new set.
 */
package app.cluster;

import java.util.Map;
import java.util.Set;

public interface ClusterTransition {
    /**
     * 是否在聚合
     */
    boolean isShrinking();

    /**
     * 变化的映射
     */
    Map<app.cluster.Cluster2, Set<app.cluster.Cluster2>> getTransitionMap();

    Set<app.cluster.Cluster2> getNewClusters();
}
