/*
 * Contract for a layer that receives cluster sets and is attached before use.
 */
package u0.a.a.a.listener;

import app.cluster.Cluster2;

import java.util.Set;

public interface ClusterListener2<C> {
    void attach();

    void setClusters(Set<? extends Cluster2> set);
}
