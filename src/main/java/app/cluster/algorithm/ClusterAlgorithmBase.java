/*
 * Shared state for quadtree-based clustering: the provider that creates group clusters, a radius
 * factor, the insertion-ordered set of wrapped items and a quadtree over the unit square indexing
 * them by projected position. DistanceClusterAlgorithm synchronizes on quadTree whenever it
 * touches items or the tree, keeping both in step.
 */
package app.cluster.algorithm;

import app.cluster.Cluster2;
import app.cluster.LatLng;
import u0.a.a.a.geometry.Bounds;
import u0.a.a.a.geometry.Point2;
import u0.a.a.a.quadtree.QuadTree;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ClusterAlgorithmBase implements ClusterAlgorithm<AlgorithmParameter> {
    public final ClusterProvider clusterProvider;

    /**
     * Fraction of the projected viewport diagonal used as the clustering distance.
     */
    public float clusterRadius;
    public final Set<ClusterQuadItem> items;
    public final QuadTree<ClusterQuadItem> quadTree;

    /**
     * Squared Euclidean distance, enough for comparisons; (0,0) and (3,4) give 25.
     */
    public final double squaredDistance(Point2 p1, Point2 p2) {
        double dx = p1.x - p2.x;
        double dy = p1.y - p2.y;
        return dy * dy + dx * dx;
    }

    public ClusterAlgorithmBase(ClusterProvider clusterProvider) {
        Intrinsics.checkNotNullParameter(clusterProvider, "clusterProvider");
        this.clusterProvider = clusterProvider;
        this.clusterRadius = 0.5F;
        this.items = new LinkedHashSet<>();
        Bounds bounds = new Bounds(0.0D, 1.0D, 0.0D, 1.0D);
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        this.quadTree = new QuadTree<>(bounds, 0);
    }

    public static final class ClusterQuadItem implements QuadTree.Item {
        public final Cluster2 cluster2;
        public final LatLng latLng;

        /**
         * Mercator projection of the position onto the unit square.
         */
        @Override
        public Point2 getPoint() {
            LatLng latLng = this.latLng;
            Intrinsics.checkNotNullParameter(latLng, "latLng");
            // Longitude 0 and latitude 0 map to (0.5, 0.5) and longitude 180 to x 1.0; northern
            // latitudes give y below 0.5, and y grows without bound near the poles.
            double x = latLng.longitude / 360.0D + 0.5D;
            double y = Math.sin(Math.toRadians(latLng.latitude));
            y = 0.5D * Math.log((1.0D + y) / (1.0D - y)) / -6.283185307179586D + 0.5D;
            return new Point2(x * 1.0D, y * 1.0D);
        }

        public ClusterQuadItem(Cluster2 cluster) {
            Intrinsics.checkNotNullParameter(cluster, "cluster");
            this.cluster2 = cluster;
            // The position is read once, so the point reflects the cluster's position at wrapping
            // time.
            this.latLng = cluster.getPosition();
        }

        @Override
        public boolean equals(Object other) {
            // Equality and hash follow the wrapped cluster, so sets and maps treat wrappers of the
            // same cluster as one.
            ClusterQuadItem that = other instanceof ClusterQuadItem ? (ClusterQuadItem) other : null;
            if (that != null) {
                Cluster2 otherCluster = that.cluster2;
                if (otherCluster != null) {
                    return otherCluster.equals(this.cluster2);
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.cluster2.hashCode();
        }
    }
}
