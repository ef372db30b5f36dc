// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {
    private PointF anchor;
    private RotationType rotationType;
    private Float zIndex;
    private Boolean flat;
    private Boolean visible;
    private Float scale;
    private Rect tappableArea;

    public IconStyle() {
    }

    public IconStyle(PointF anchor, RotationType rotationType, Float zIndex, Boolean flat, Boolean visible, Float scale, Rect tappableArea) {
        this.anchor = anchor;
        this.rotationType = rotationType;
        this.zIndex = zIndex;
        this.flat = flat;
        this.visible = visible;
        this.scale = scale;
        this.tappableArea = tappableArea;
    }
}
