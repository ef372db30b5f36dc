/*
 * Gives ClusterLayer the PinStyle it uses to build each cluster's placemark.
 */
package app.cluster.animation;

import app.cluster.Cluster2;

public interface PinStyleProvider {
    PinStyle createStyle(Cluster2 cluster);
}
