// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.mapkit.map;

import android.graphics.PointF;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClusterizedPlacemarkCollection extends BaseMapObjectCollection {
    private final ClusterListener clusterListener;
    private final List<Cluster> clusters = new ArrayList<>();
    private boolean clustering;
    private double clusterRadius;
    private int minZoom;

    ClusterizedPlacemarkCollection(Map map, BaseMapObjectCollection parent, ClusterListener clusterListener) {
        super(map, parent);
        this.clusterListener = clusterListener;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        return add(point, checkedIcon(image), null);
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        return add(point, checkedIcon(image), style);
    }

    public List<PlacemarkMapObject> addPlacemarks(List<Point> points, ImageProvider icon, IconStyle style) {
        List<PlacemarkMapObject> placemarks = new ArrayList<>(points.size());
        for (Point point : points) {
            placemarks.add(addPlacemark(point, icon, style));
        }
        return placemarks;
    }

    /**
     * Groups placemarks closer than clusterRadius (dp on screen) while the zoom is below minZoom;
     * each new group is passed to the ClusterListener. It is redone whenever the camera moves.
     */
    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        this.clustering = true;
        this.clusterRadius = clusterRadius;
        this.minZoom = minZoom;
        recluster();
    }

    @Override
    public void clear() {
        dropClusters();
        clustering = false;
        super.clear();
    }

    @Override
    public void remove(MapObject mapObject) {
        super.remove(mapObject);
        if (clustering) {
            recluster();
        }
    }

    private void dropClusters() {
        for (Cluster cluster : clusters) {
            cluster.getAppearance().valid = false;
        }
        clusters.clear();
    }

    void recluster() {
        if (!clustering) {
            return;
        }
        dropClusters();
        if (map.getCameraPosition().getZoom() >= minZoom) {
            return;
        }
        List<PlacemarkMapObject> placemarks = new ArrayList<>();
        for (MapObject child : children) {
            if (child instanceof PlacemarkMapObject) {
                placemarks.add((PlacemarkMapObject) child);
            }
        }
        float radius = (float) clusterRadius * map.density();
        Set<PlacemarkMapObject> grouped = new HashSet<>();
        List<Cluster> added = new ArrayList<>();
        for (PlacemarkMapObject seed : placemarks) {
            if (grouped.contains(seed)) {
                continue;
            }
            PointF seedPoint = map.toScreen(seed.getGeometry());
            List<PlacemarkMapObject> group = new ArrayList<>();
            group.add(seed);
            for (PlacemarkMapObject other : placemarks) {
                if (other == seed || grouped.contains(other)) {
                    continue;
                }
                PointF otherPoint = map.toScreen(other.getGeometry());
                if (Math.hypot(otherPoint.x - seedPoint.x, otherPoint.y - seedPoint.y) <= radius) {
                    group.add(other);
                }
            }
            if (group.size() < 2) {
                continue;
            }
            grouped.addAll(group);
            double latitude = 0;
            double longitude = 0;
            for (PlacemarkMapObject placemark : group) {
                latitude += placemark.getGeometry().getLatitude();
                longitude += placemark.getGeometry().getLongitude();
            }
            Point center = new Point(latitude / group.size(), longitude / group.size());
            Cluster cluster = new Cluster(new PlacemarkMapObject(this, center, null, null), group);
            clusters.add(cluster);
            added.add(cluster);
        }
        for (Cluster cluster : added) {
            clusterListener.onClusterAdded(cluster);
        }
    }

    @Override
    void collectShown(List<PlacemarkMapObject> out) {
        Set<PlacemarkMapObject> inClusters = new HashSet<>();
        for (Cluster cluster : clusters) {
            inClusters.addAll(cluster.getPlacemarks());
        }
        for (MapObject child : children) {
            if (child instanceof PlacemarkMapObject && !inClusters.contains(child)) {
                out.add((PlacemarkMapObject) child);
            }
        }
        for (Cluster cluster : clusters) {
            out.add(cluster.getAppearance());
        }
    }
}
