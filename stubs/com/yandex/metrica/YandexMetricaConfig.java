// Stands in for AppMetrica (com.yandex.android:mobmetricalib), which is not served here: it keeps
// the configuration the app activates; nothing is reported.
package com.yandex.metrica;

public class YandexMetricaConfig {
    public final String apiKey;
    public final Boolean locationTracking;

    YandexMetricaConfig(Builder builder) {
        this.apiKey = builder.apiKey;
        this.locationTracking = builder.locationTracking;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private Boolean locationTracking;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withLocationTracking(boolean enabled) {
            this.locationTracking = enabled;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
