// Stands in for Yandex MapKit's entry point (com.yandex.android:maps.mobile), which is not served
// here: it keeps the API key the app sets at start and notes the initialisation; it draws no map.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initialize(Context context) {
        if (apiKey == null) {
            throw new AssertionError("MapKitFactory.setApiKey() must be called before initialize()");
        }
        if (instance == null) {
            instance = new MapKit();
        }
    }

    public static MapKit getInstance() {
        if (instance == null) {
            instance = new MapKit();
        }
        return instance;
    }
}
