// Stands in for Yandex AppMetrica (com.yandex.android:mobmetricalib), which is not served here:
// activation keeps the configuration; nothing is reported anywhere.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig configuration) {
        config = configuration;
    }

    public static void enableActivityAutoTracking(Application application) {
        if (config == null) {
            throw new IllegalStateException("YandexMetrica.activate() must be called first");
        }
    }
}
