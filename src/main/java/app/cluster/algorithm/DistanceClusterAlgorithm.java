/*
 * Groups clusters by proximity and caches the grouping per zoom. addItem wraps each item, records
 * it and indexes its projected point in the quadtree. getClusters either returns the cached set
 * for the zoom or scans the items, querying the tree for neighbours inside a square sized from the
 * visible rectangle and folding each group into a provider-made cluster. addItem and clear both
 * empty the cache.
 */
package app.cluster.algorithm;

import app.cluster.Cluster2;
import app.cluster.DefaultCluster;
import app.cluster.VisibleRect;
import u0.a.a.a.geometry.Bounds;
import u0.a.a.a.geometry.Point2;
import u0.a.a.a.projection.MercatorProjection;
import u0.a.a.a.quadtree.QuadTree;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DistanceClusterAlgorithm extends ClusterAlgorithmBase {
    /**
     * Filled by getClusters and emptied by addItem and clear so an earlier grouping is not
     * returned after items change.
     */
    public final Map<java.lang.Integer, java.util.Set<app.cluster.Cluster2>> clustersByZoom = new LinkedHashMap<>();

    @Override
    public void addItem(Cluster2 item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(item, "item");
        // Only DefaultCluster items are accepted; any other Cluster2 fails this cast with
        // ClassCastException.
        ClusterQuadItem quadItem = new ClusterQuadItem((DefaultCluster) item);
        synchronized (this.quadTree) {
            this.items.add(quadItem);
            QuadTree<ClusterQuadItem> tree = this.quadTree;
            Intrinsics.checkNotNullParameter(quadItem, "item");
            Point2 point = quadItem.getPoint();
            // A point outside the unit-square bounds stays in items and can still seed a group,
            // but is never indexed and so never found as a neighbour.
            if (tree.bounds.contains(point.x, point.y)) {
                tree.insert(point.x, point.y, quadItem);
            }
        }

        if (!this.clustersByZoom.isEmpty()) {
            this.clustersByZoom.clear();
        }
    }

    @Override
    public Set<app.cluster.Cluster2> getClusters(AlgorithmParameter parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        int zoom = parameter.zoom;
        Object result;
        // A hit depends on zoom alone, so a different visibleRect at a cached zoom returns the
        // earlier set.
        if (!this.clustersByZoom.isEmpty() && this.clustersByZoom.containsKey(zoom)) {
            result = this.clustersByZoom.get(zoom);
            if (result == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(parameter, "parameter");
            VisibleRect visibleRect = parameter.visibleRect;
            MercatorProjection projection = Projections.PROJECTION;
            // Viewport diagonal length times clusterRadius: a diagonal of 0.2 with radius 0.5
            // gives 0.1, so each seed searches a square 0.1 wide centred on its point.
            double clusteringDistancePixel = Math.sqrt(squaredDistance(projection.project(visibleRect.topLeft), projection.project(visibleRect.bottomRight))) * this.clusterRadius;
            Set processedItems = new LinkedHashSet<>();
            LinkedHashSet visibleItems = new LinkedHashSet<>();
            // nearestItems keeps each grouped item's squared distance to the seed of the cluster
            // it last joined, and clusterByItem keeps that cluster.
            LinkedHashMap nearestItems = new LinkedHashMap<>();
            LinkedHashMap clusterByItem = new LinkedHashMap<>();
            Set<app.cluster.Cluster2> clusters = new LinkedHashSet<>();
            synchronized (this.quadTree) {
                for (ClusterQuadItem item : this.items) {
                    if (!processedItems.contains(item)) {
                        Point2 mapPoint = item.getPoint();
                        double amount = clusteringDistancePixel / 2;
                        Bounds searchBounds = new Bounds(mapPoint.x - amount, mapPoint.x + amount, mapPoint.y - amount, mapPoint.y + amount);
                        QuadTree<ClusterQuadItem> tree = this.quadTree;
                        Intrinsics.checkNotNullParameter(searchBounds, "searchBounds");
                        ArrayList<ClusterQuadItem> neighbors = new ArrayList<>();
                        tree.query(searchBounds, neighbors);
                        // Only the seed itself was found, so it stays alone; distance 0 makes any
                        // later seed at a positive distance skip it.
                        if (neighbors.size() == 1) {
                            visibleItems.add(item);
                            processedItems.add(item);
                            nearestItems.put(item, 0.0);
                        } else {
                            // A fresh provider cluster built from the seed represents this group
                            // and is what gets listed as visible.
                            Cluster2 cluster = this.clusterProvider.createCluster(item.cluster2);
                            visibleItems.add(new ClusterQuadItem(cluster));
                            // A neighbour already grouped is skipped only when its earlier
                            // distance is strictly smaller; otherwise it is added here and its
                            // records point to this cluster, so 0.001 here beats 0.004 earlier.
                            for (ClusterQuadItem nearItem : neighbors) {
                                Double existingDistance = (Double) nearestItems.get(nearItem);
                                double distance = squaredDistance(nearItem.getPoint(), item.getPoint());
                                if (existingDistance != null) {
                                    // the item stays in a cluster that is at least as near
                                    if (existingDistance < distance) {
                                        continue;
                                    }
                                    Cluster2 previous = (Cluster2) clusterByItem.get(nearItem);
                                    if (previous != null) {
                                        previous.contains(nearItem.cluster2);
                                    }
                                }
                                nearestItems.put(nearItem, distance);
                                cluster.add(nearItem.cluster2);
                                clusterByItem.put(nearItem, cluster);
                            }
                            // Every neighbour is marked processed so it cannot seed its own group,
                            // though a later seed can still claim it.
                            processedItems.addAll(neighbors);
                        }
                    }
                }
                // Single visible items contribute themselves, while each created cluster
                // contributes the members from getItems rather than itself.
                for (ClusterQuadItem visibleItem : (LinkedHashSet<ClusterQuadItem>) visibleItems) {
                    if (visibleItem.cluster2.isSingle()) {
                        clusters.add(visibleItem.cluster2);
                        continue;
                    }
                    clusters.addAll(visibleItem.cluster2.getItems());
                }
            }
            this.clustersByZoom.put(zoom, clusters);
            result = this.clustersByZoom.get(zoom);
            if (result == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }

        return (Set) result;
    }

    @Override
    public void clear() {
        // Items and tree are emptied together under the lock that addItem and getClusters use.
        synchronized (this.quadTree) {
            this.items.clear();
            QuadTree<ClusterQuadItem> tree = this.quadTree;
            tree.children.clear();
            tree.items.clear();
        }

        if (!this.clustersByZoom.isEmpty()) {
            this.clustersByZoom.clear();
        }
    }

    public DistanceClusterAlgorithm(ClusterProvider clusterProvider) {
        super(clusterProvider);
    }
}
