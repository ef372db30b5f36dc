// Stands in for Yandex AppMetrica's configuration (com.yandex.android:mobmetricalib), which is not
// served here: the API key and the location-tracking switch the app sets at start.
package com.yandex.metrica;

public final class YandexMetricaConfig {
    public final String apiKey;
    public final Boolean locationTracking;

    private YandexMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        locationTracking = builder.locationTracking;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private Boolean locationTracking;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withLocationTracking(boolean enabled) {
            locationTracking = enabled;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
