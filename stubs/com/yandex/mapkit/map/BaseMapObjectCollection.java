// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.AnimatedImageProvider;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class BaseMapObjectCollection extends MapObject {
    final Map map;
    final List<MapObject> children = new ArrayList<>();

    BaseMapObjectCollection(Map map, BaseMapObjectCollection parent) {
        super(parent);
        this.map = map;
    }

    PlacemarkMapObject add(Point point, Object icon, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(this, point, icon, style);
        children.add(placemark);
        return placemark;
    }

    public void remove(MapObject mapObject) {
        if (children.remove(mapObject)) {
            invalidate(mapObject);
        }
    }

    public void clear() {
        for (MapObject child : children) {
            invalidate(child);
        }
        children.clear();
    }

    static void invalidate(MapObject mapObject) {
        mapObject.valid = false;
        if (mapObject instanceof BaseMapObjectCollection) {
            ((BaseMapObjectCollection) mapObject).clear();
        }
    }

    // The placemarks shown on the map, topmost last.
    void collectShown(List<PlacemarkMapObject> out) {
        for (MapObject child : children) {
            if (child instanceof BaseMapObjectCollection) {
                ((BaseMapObjectCollection) child).collectShown(out);
            } else if (child instanceof PlacemarkMapObject) {
                out.add((PlacemarkMapObject) child);
            }
        }
    }

    // A placemark icon is an image, a view or an animated image.
    static Object checkedIcon(Object icon) {
        if (!(icon instanceof ImageProvider || icon instanceof ViewProvider || icon instanceof AnimatedImageProvider)) {
            throw new IllegalArgumentException("icon");
        }
        return icon;
    }
}
