// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.AnimatedImageProvider;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection extends BaseMapObjectCollection {
    MapObjectCollection(Map map, BaseMapObjectCollection parent) {
        super(map, parent);
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        return add(point, checkedIcon(image), null);
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        return add(point, checkedIcon(image), style);
    }

    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view) {
        return add(point, checkedIcon(view), null);
    }

    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view, IconStyle style) {
        return add(point, checkedIcon(view), style);
    }

    public PlacemarkMapObject addPlacemark(Point point, AnimatedImageProvider image, IconStyle style) {
        return add(point, checkedIcon(image), style);
    }

    public List<PlacemarkMapObject> addPlacemarks(List<Point> points, ImageProvider icon, IconStyle style) {
        List<PlacemarkMapObject> placemarks = new ArrayList<>(points.size());
        for (Point point : points) {
            placemarks.add(addPlacemark(point, icon, style));
        }
        return placemarks;
    }

    MapObjectCollection addLayer() {
        MapObjectCollection collection = new MapObjectCollection(map, this);
        children.add(collection);
        return collection;
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(map, this, clusterListener);
        children.add(collection);
        return collection;
    }
}
