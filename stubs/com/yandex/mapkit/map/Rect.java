// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class Rect {
    private PointF min;
    private PointF max;

    public Rect(PointF min, PointF max) {
        this.min = min;
        this.max = max;
    }
}
