/*
 * Handles taps on map objects in the cluster collection. It returns false, so each tap is reported
 * as not handled.
 */
package app.cluster.animation;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectTapListener;

public final class ClusterTapListener implements MapObjectTapListener {
    @Override
    public boolean onMapObjectTap(MapObject mapObject, Point point) {
        return false;
    }
}
