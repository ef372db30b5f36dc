/*
 * Clustering contract: add items, query clusters with a parameter, clear.
 */
package app.cluster.algorithm;

import app.cluster.Cluster2;

import java.util.Set;

public interface ClusterAlgorithm<P> {
    void addItem(Cluster2 item);

    Set<Cluster2> getClusters(P p);

    void clear();
}
