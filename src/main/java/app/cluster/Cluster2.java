/*
 * Map cluster contract: a position, member clusters, add and contains, size and an isSingle flag.
 */
package app.cluster;

import java.util.Set;

public interface Cluster2 {

    boolean add(Cluster2 item);

    Object getCenter();

    boolean isSingle();

    boolean contains(app.cluster.Cluster2 it);

    LatLng getPosition();

    Set<app.cluster.Cluster2> getItems();

    int size();
}
