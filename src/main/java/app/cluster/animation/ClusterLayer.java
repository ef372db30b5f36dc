/*
 * Draws clusters as MapKit placemarks in a dedicated map-object layer, and switches between
 * cluster sets either at once or through an animated coroutine. setClusters is the entry point.
 * createPlacemark builds one placemark from the style that PinStyleProvider returns for a cluster,
 * and records it in the placemarks map. removePlacemark undoes that. The animation listeners in
 * this package share the placemarks map, the collection and animatorSet, and call addCluster and
 * removePlacemark while animations run.
 */
package app.cluster.animation;

import android.animation.AnimatorSet;

import app.cluster.Cluster2;
import app.cluster.LatLng;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.VisibleRegion;
import com.yandex.runtime.image.AnimatedImageProvider;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import u0.a.a.a.listener.ClusterListener2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class ClusterLayer implements ClusterListener2<YandexRenderConfig> {
    public final MapObjectCollection collection;
    /**
     * The last cluster set applied without animation. setClusters compares each new set against
     * it.
     */
    public final Set<Cluster2> clusters;
    /**
     * The running animated update, if any. It is cancelled before any new update starts, so two
     * updates never run at once.
     */
    public Job job;
    public final Map map;
    /**
     * Maps each cluster to its placemark, and keeps insertion order. createPlacemark removes the
     * previous entry first, so each cluster holds at most one placemark.
     */
    public final java.util.Map<Cluster2, PlacemarkMapObject> placemarks;
    public final PinStyleProvider pinStyleProvider;
    public YandexRenderConfig renderConfig;
    public final CoroutineScope scope;
    public final ClusterMarker tag;

    public ClusterLayer(Map map, PinStyleProvider pinStyleProvider, YandexRenderConfig renderConfig, ClusterMarker clusterMarker) {
        this(map, pinStyleProvider, renderConfig, clusterMarker, null, 16);
    }

    /**
     * A null name is replaced with the default layer name whenever bit 16 of the mask is set. The
     * shorter constructor always passes 16.
     */
    public ClusterLayer(Map map, PinStyleProvider pinStyleProvider, YandexRenderConfig renderConfig, ClusterMarker clusterMarker, String name, int mask) {
        // Bit 16 of the mask selects the default layer name.
        if ((mask & 16) != 0) {
            name = "CLUSTER_LAYER";
        }
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
        this.map = map;
        this.pinStyleProvider = pinStyleProvider;
        this.renderConfig = renderConfig;
        this.tag = null;
        MapObjectCollection addMapObjectLayer = map.addMapObjectLayer(name);
        this.collection = addMapObjectLayer;
        this.clusters = new LinkedHashSet();
        this.placemarks = new LinkedHashMap();
        this.animatorSet = new AnimatorSet();
        this.tapListener = null;
    }

    /**
     * The set counts as changed only if the number of single clusters or the total of the cluster
     * sizes differs. For example, going from sizes 2 and 3 with no singles to one cluster of size
     * 5 with no singles gives 0 = 0 and 5 = 5, so nothing is redrawn.
     */
    @Override
    public void setClusters(Set<? extends Cluster2> set) {
        boolean z;
        if (countSingles(this.clusters) != countSingles(set) || sumSizes(this.clusters) != sumSizes(set)) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            Job previousJob = this.job;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            // The layer redraws without animation when there is nothing to animate from or to, or
            // when animations are disabled. It stops the AnimatorSet, empties the collection, adds
            // every new cluster, and then stores the set.
            if (this.placemarks.isEmpty() || !this.renderConfig.animationsEnabled || this.clusters.isEmpty() || set.isEmpty()) {
                this.animatorSet.cancel();
                this.collection.clear();
                Iterator<? extends Cluster2> it = set.iterator();
                while (it.hasNext()) {
                    addCluster(it.next());
                }
                this.clusters.clear();
                this.clusters.addAll(set);
                return;
            }
            // The animated path hands the new set to a coroutine, and keeps its Job so that the
            // next change can cancel it.
            this.job = AnimateUpdateCoroutineKt.launchAnimateUpdate(this, set);
        }
    }

    public ClusterTapListener tapListener;
    public AnimatorSet animatorSet;

    /**
     * Counts the clusters whose isSingle() is true, after copying the set into a mutable set.
     */
    public final int countSingles(Set<? extends Cluster2> set) {
        Collection<Object> destination = new ArrayList<>();
        Iterator<?> it = kotlin.collections.CollectionsKt.toMutableSet(set).iterator();
        while (true) {
            Object obj = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((Cluster2) next).isSingle()) {
                obj = next;
            }
            if (obj != null) {
                destination.add(obj);
            }
        }
        return destination.size();
    }

    /**
     * Sums size() over every cluster in the set. An empty set gives 0.
     */
    public final int sumSizes(Set<? extends Cluster2> set) {
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
        for (Cluster2 cluster : set) {
            arrayList.add(Integer.valueOf(cluster.size()));
        }
        int i = 0;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            i += ((Number) it.next()).intValue();
        }
        return i;
    }

    public final PlacemarkMapObject addCluster(Cluster2 cluster) {
        return createPlacemark(cluster, cluster.getPosition());
    }

    /**
     * Builds a placemark at latLng rather than at the cluster's own position, so callers can place
     * it anywhere along a path. The imageProvider is used when it is set, and the viewProvider
     * otherwise. If neither is set, an IllegalStateException is thrown.
     */
    public final PlacemarkMapObject createPlacemark(Cluster2 cluster, LatLng latLng) {
        removePlacemark(cluster);
        PinStyle createStyle = this.pinStyleProvider.createStyle(cluster);
        MapObjectCollection mapObjectCollection = this.collection;
        Object obj = createStyle.imageProvider;
        if (obj == null && (obj = createStyle.viewProvider) == null) {
            obj = null;
        }
        if (obj != null) {
            IconStyle iconStyle = createStyle.iconStyle;
            Point point = new Point(latLng.latitude, latLng.longitude);
            PlacemarkMapObject placemarkMapObject = null;
            if (obj instanceof ImageProvider) {
                ImageProvider imageProvider = (ImageProvider) obj;
                // When no IconStyle is given, the overload without one is used, so the placemark
                // gets MapKit's default icon styling.
                if (iconStyle != null) {
                    placemarkMapObject = mapObjectCollection.addPlacemark(point, imageProvider, iconStyle);
                } else {
                    placemarkMapObject = mapObjectCollection.addPlacemark(point, imageProvider);
                }
            } else if (obj instanceof ViewProvider) {
                ViewProvider viewProvider = (ViewProvider) obj;
                if (iconStyle != null) {
                    placemarkMapObject = mapObjectCollection.addPlacemark(point, viewProvider, iconStyle);
                } else {
                    placemarkMapObject = mapObjectCollection.addPlacemark(point, viewProvider);
                }
            } else if (obj instanceof AnimatedImageProvider) {
                AnimatedImageProvider animatedImageProvider = (AnimatedImageProvider) obj;
                // An AnimatedImageProvider has no overload here without an IconStyle, so a null
                // style is rejected.
                if (iconStyle != null) {
                    PlacemarkMapObject addPlacemark = mapObjectCollection.addPlacemark(point, animatedImageProvider, iconStyle);
                    placemarkMapObject = addPlacemark;
                } else {
                    throw new IllegalArgumentException("null IconStyle with AnimatedImageProvider");
                }
            } else {
                throw new IllegalArgumentException("Icon provider must be ImageProvider, ViewProvider or AnimatedImageProvider");
            }
            // The new placemark replaces any previous mapping for this cluster.
            this.placemarks.put(cluster, placemarkMapObject);
            return placemarkMapObject;
        }
        throw new IllegalStateException("undefined pin provider");
    }

    /**
     * The map entry is removed together with the placemark, and only when the placemark is still
     * valid. An entry whose placemark is no longer valid stays in the map.
     */
    public final void removePlacemark(Cluster2 cluster) {
        PlacemarkMapObject placemarkMapObject = this.placemarks.get(cluster);
        if (placemarkMapObject != null && placemarkMapObject.isValid()) {
            this.collection.remove(placemarkMapObject);
            this.placemarks.remove(cluster);
        }
    }

    /**
     * Returns true whenever animateVisibleOnly is off. Otherwise it returns true only when one end
     * of the move is on screen.
     */
    public final boolean needsAnimation(LatLng from, LatLng to) {
        if (!this.renderConfig.animateVisibleOnly || isInVisibleRegion(from) || isInVisibleRegion(to)) {
            return true;
        }
        return false;
    }

    /**
     * Compares against the visible region's corners, and the edges count as inside. Longitude must
     * lie between the top-left and top-right corners, and latitude between the bottom-left and
     * top-left corners. For example, with corners at longitudes 30 to 40 and latitudes 50 to 60,
     * the point (55, 40) is inside.
     */
    public final boolean isInVisibleRegion(LatLng latLng) {
        VisibleRegion visibleRegion = this.map.getVisibleRegion();
        Point topLeft = visibleRegion.getTopLeft();
        double longitude = topLeft.getLongitude();
        VisibleRegion visibleRegion2 = this.map.getVisibleRegion();
        Point topRight = visibleRegion2.getTopRight();
        double longitude2 = topRight.getLongitude();
        VisibleRegion visibleRegion3 = this.map.getVisibleRegion();
        Point bottomLeft = visibleRegion3.getBottomLeft();
        double latitude = bottomLeft.getLatitude();
        VisibleRegion visibleRegion4 = this.map.getVisibleRegion();
        Point topLeft2 = visibleRegion4.getTopLeft();
        double latitude2 = topLeft2.getLatitude();
        double lng = latLng.longitude;
        if (lng < longitude || lng > longitude2) {
            return false;
        }
        double lat = latLng.latitude;
        if (lat < latitude || lat > latitude2) {
            return false;
        }
        return true;
    }

    /**
     * The constructor leaves tapListener null, so a tap listener is registered only if one was
     * assigned earlier.
     */
    @Override
    public void attach() {
        ClusterTapListener tapListener2 = this.tapListener;
        if (tapListener2 != null) {
            this.collection.addTapListener(tapListener2);
        }
    }
}
