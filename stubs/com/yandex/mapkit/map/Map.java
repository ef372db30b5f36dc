// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.mapkit.map;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView: it keeps the camera position, the map objects and the listeners. Screen
 * positions use Web Mercator with 256 dp tiles, as a rendered map would.
 */
public class Map {
    private static final float MAX_ZOOM = 21f;
    private static final float TAP_RADIUS_DP = 24f;

    private final View view;
    private final MapObjectCollection mapObjects;
    private final List<InputListener> inputListeners = new ArrayList<>();
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 1f, 0f, 0f);
    private String mapStyle;

    public Map(View view) {
        this.view = view;
        this.mapObjects = new MapObjectCollection(this, null);
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    /**
     * The layer id is ignored in this stub, which adds an unnamed layer; MapKit uses the id to
     * identify the new layer.
     */
    public MapObjectCollection addMapObjectLayer(String layerId) {
        return mapObjects.addLayer();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        recluster(mapObjects);
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, cameraPosition, CameraUpdateReason.APPLICATION, true);
        }
    }

    private static void recluster(BaseMapObjectCollection collection) {
        for (MapObject child : new ArrayList<>(collection.children)) {
            if (child instanceof ClusterizedPlacemarkCollection) {
                ((ClusterizedPlacemarkCollection) child).recluster();
            } else if (child instanceof BaseMapObjectCollection) {
                recluster((BaseMapObjectCollection) child);
            }
        }
    }

    /**
     * The position that shows the whole box in the view, north up. The zoom is NaN when the box
     * has no finite corners.
     */
    public CameraPosition cameraPosition(BoundingBox box) {
        Point sw = box.getSouthWest();
        Point ne = box.getNorthEast();
        double x1 = worldX(sw.getLongitude());
        double x2 = worldX(ne.getLongitude());
        double y1 = worldY(sw.getLatitude());
        double y2 = worldY(ne.getLatitude());
        Point target = new Point(latitude((y1 + y2) / 2), longitude((x1 + x2) / 2));
        if (Double.isNaN(x1 + x2 + y1 + y2) || Double.isInfinite(x1 + x2 + y1 + y2)) {
            return new CameraPosition(target, Float.NaN, 0f, 0f);
        }
        double spanX = Math.abs(x2 - x1);
        double spanY = Math.abs(y2 - y1);
        double zoomX = spanX == 0 ? MAX_ZOOM : log2(widthDp() / (256 * spanX));
        double zoomY = spanY == 0 ? MAX_ZOOM : log2(heightDp() / (256 * spanY));
        float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    public VisibleRegion getVisibleRegion() {
        Point topLeft = fromScreen(0, 0);
        Point topRight = fromScreen(widthPx(), 0);
        Point bottomLeft = fromScreen(0, heightPx());
        Point bottomRight = fromScreen(widthPx(), heightPx());
        return new VisibleRegion(topLeft, topRight, bottomLeft, bottomRight);
    }

    /**
     * Listeners are held strongly here, while MapKit keeps only weak references to them, so a
     * listener the app stops referencing still gets taps in this stub.
     */
    public void addInputListener(InputListener inputListener) {
        if (!inputListeners.contains(inputListener)) {
            inputListeners.add(inputListener);
        }
    }

    /**
     * Held strongly, as with input listeners, unlike MapKit's weak references.
     */
    public void addCameraListener(CameraListener cameraListener) {
        if (!cameraListeners.contains(cameraListener)) {
            cameraListeners.add(cameraListener);
        }
    }

    /** The style is kept; there is no renderer to apply it to. */
    public boolean setMapStyle(String style) {
        // This stub always returns true; MapKit returns false when the style cannot be parsed.
        this.mapStyle = style;
        return true;
    }

    /**
     * Delivers a tap at a view position: to the topmost placemark within reach and its parents'
     * listeners first, then, if none handles it, to the input listeners.
     */
    public void tap(float x, float y, boolean longTap) {
        Point point = fromScreen(x, y);
        if (!longTap) {
            List<PlacemarkMapObject> shown = new ArrayList<>();
            mapObjects.collectShown(shown);
            float reach = TAP_RADIUS_DP * density();
            for (int i = shown.size() - 1; i >= 0; i--) {
                PlacemarkMapObject placemark = shown.get(i);
                PointF at = toScreen(placemark.getGeometry());
                if (Math.hypot(at.x - x, at.y - y) <= reach && placemark.deliverTap(placemark, point)) {
                    return;
                }
            }
        }
        for (InputListener listener : new ArrayList<>(inputListeners)) {
            if (longTap) {
                listener.onMapLongTap(this, point);
            } else {
                listener.onMapTap(this, point);
            }
        }
    }

    float density() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return metrics.density > 0 ? metrics.density : 1f;
    }

    // Before layout the view has no size; the screen size stands in for it.
    private float widthPx() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private float heightPx() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private double widthDp() {
        return widthPx() / density();
    }

    private double heightDp() {
        return heightPx() / density();
    }

    PointF toScreen(Point point) {
        double scale = 256 * Math.pow(2, cameraPosition.getZoom()) * density();
        Point target = cameraPosition.getTarget();
        float x = (float) ((worldX(point.getLongitude()) - worldX(target.getLongitude())) * scale + widthPx() / 2);
        float y = (float) ((worldY(point.getLatitude()) - worldY(target.getLatitude())) * scale + heightPx() / 2);
        return new PointF(x, y);
    }

    Point fromScreen(float x, float y) {
        double scale = 256 * Math.pow(2, cameraPosition.getZoom()) * density();
        Point target = cameraPosition.getTarget();
        double wx = worldX(target.getLongitude()) + (x - widthPx() / 2) / scale;
        double wy = worldY(target.getLatitude()) + (y - heightPx() / 2) / scale;
        return new Point(latitude(wy), longitude(wx));
    }

    // World coordinates in [0, 1], y growing southwards.
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitude(double worldX) {
        return worldX * 360 - 180;
    }

    private static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
