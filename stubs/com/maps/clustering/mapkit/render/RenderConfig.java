// Stands in for the MapKit clustering library's render settings (com.maps.clustering.mapkit), which
// is not served anywhere known; the settings themselves are the app's YandexRenderConfig defaults.
package com.maps.clustering.mapkit.render;

import app.cluster.animation.YandexRenderConfig;

public class RenderConfig extends YandexRenderConfig {
}
