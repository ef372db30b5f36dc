/*
 * Marker type with no members, passed into ClusterLayer's constructor.
 */
package app.cluster.animation;

public interface ClusterMarker {
}
