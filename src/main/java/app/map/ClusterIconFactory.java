/*
 * Supplies map pin styles for clusters and picks one by the cluster's item count. A one-item
 * cluster gets a style built from a drawable resource. Larger counts get a view that shows the
 * number, built on first request. Styles are stored per count in a map of weak references, so a
 * count's style is reused while something still holds it and rebuilt after it is collected.
 */
package app.map;

import android.content.Context;
import android.graphics.PointF;

import com.yandex.mapkit.map.IconStyle;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cluster.animation.PinStyle;
import app.cluster.animation.PinStyleProvider;
import app.cluster.Cluster2;

public final class ClusterIconFactory implements PinStyleProvider {
    public final Context context;
    public final PinStyle defaultIcon;
    public final IconStyle iconStyle;
    public final ImageProvider imageProvider;
    // Pin styles cached by cluster size
    public final Map<Integer, WeakReference<PinStyle>> iconCache;
    public final int resId;

    public ClusterIconFactory(Context context) {
        this(context, 0, 2);
    }

    public ClusterIconFactory(Context context, int resId, int defaults) {
        // Bit 2 of defaults replaces resId with a fixed id. The one-argument constructor passes 0
        // and 2, so it always uses that fixed id.
        if ((defaults & 2) != 0) {
            resId = 2131231078;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.resId = resId;
        this.iconStyle = new IconStyle(new PointF(1.0f, 1.0f), null, null, null, null, Float.valueOf(0.7f), null);
        ImageProvider fromResource = ImageProvider.fromResource(this.context, this.resId);
        Intrinsics.checkNotNullExpressionValue(fromResource, "pinResource");
        this.imageProvider = fromResource;
        PinStyle p = new PinStyle(this.imageProvider, this.iconStyle, null);
        // Kept in a strong field so that the weak cache entry for count 1 is never cleared while
        // this factory is alive.
        this.defaultIcon = p;
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>(1, new WeakReference<>(p));
        LinkedHashMap<Integer, WeakReference<PinStyle>> map = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(1));
        kotlin.collections.MapsKt.putAll(map, pairs);
        this.iconCache = map;
    }

    @Override
    public PinStyle createStyle(Cluster2 cluster) {
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        int size = cluster.size();
        WeakReference<PinStyle> cached = this.iconCache.get(Integer.valueOf(size));
        if (cached != null) {
            PinStyle style = cached.get();
            if (style != null) {
                return style;
            }
        }
        // Reached on a cache miss or a collected entry. For example, a 5-item cluster gets a fresh
        // view reading "5", stored weakly under key 5 for the next call.
        PinClusterView pinClusterView = new PinClusterView(this.context);
        pinClusterView.setText(String.valueOf(size));
        ViewProvider viewProvider = new ViewProvider(pinClusterView);
        Intrinsics.checkNotNullParameter(viewProvider, "viewProvider");
        PinStyle styleView = new PinStyle(viewProvider, null, null);
        this.iconCache.put(Integer.valueOf(size), new WeakReference<>(styleView));
        return styleView;
    }
}
