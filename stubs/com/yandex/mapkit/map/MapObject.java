// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class MapObject {
    final BaseMapObjectCollection parent;
    final List<MapObjectTapListener> tapListeners = new ArrayList<>();
    boolean valid = true;

    MapObject(BaseMapObjectCollection parent) {
        this.parent = parent;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Holds the listener strongly, unlike MapKit, which keeps only a weak reference that the app
     * must back with its own.
     */
    public void addTapListener(MapObjectTapListener tapListener) {
        if (!tapListeners.contains(tapListener)) {
            tapListeners.add(tapListener);
        }
    }

    // A tap on this object goes to its own listeners first, then up through its parents, until
    // one of them handles it.
    boolean deliverTap(MapObject target, Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(target, point)) {
                return true;
            }
        }
        return parent != null && parent.deliverTap(target, point);
    }
}
