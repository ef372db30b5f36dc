/*
 * Describes how to draw one cluster pin. It holds either an image provider or a view provider,
 * which each constructor sets, plus an optional IconStyle. When both providers are set,
 * ClusterLayer.createPlacemark uses the image provider. The nested Companion holds no state.
 */
package app.cluster.animation;

import com.yandex.mapkit.map.IconStyle;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class PinStyle {
    public static final Companion defaults = new Companion(null);
    public ImageProvider imageProvider;
    public final IconStyle iconStyle;
    public ViewProvider viewProvider;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public PinStyle(ImageProvider imageProvider, IconStyle iconStyle, DefaultConstructorMarker marker) {
        this.iconStyle = iconStyle;
        this.imageProvider = imageProvider;
    }

    public PinStyle(ViewProvider viewProvider, IconStyle iconStyle, DefaultConstructorMarker marker) {
        this.iconStyle = iconStyle;
        this.viewProvider = viewProvider;
    }
}
