// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.mapkit;

public class MapKit {
    private boolean started;

    MapKit() {
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }
}
