/*
 * Creates the cluster that stands for each group built around a seed.
 */
package app.cluster.algorithm;

import app.cluster.Cluster2;

public interface ClusterProvider {
    app.cluster.Cluster2 createCluster(Cluster2 parent);
}
