// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private float opacity = 1f;
    private Object icon;
    private IconStyle iconStyle;

    PlacemarkMapObject(BaseMapObjectCollection parent, Point geometry, Object icon, IconStyle iconStyle) {
        super(parent);
        this.geometry = geometry;
        this.icon = icon;
        this.iconStyle = iconStyle != null ? iconStyle : new IconStyle();
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setIcon(ImageProvider image) {
        this.icon = image;
    }

}
