// Stands in for AppMetrica (com.yandex.android:mobmetricalib), which is not served here: it keeps
// the configuration the app activates; nothing is reported.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        if (config == null) {
            throw new IllegalStateException("YandexMetrica.activate() must be called first");
        }
    }
}
