// Stands in for the MapKit clustering library's camera-driven manager (com.maps.clustering.mapkit),
// which is not served anywhere known: when a camera move finishes it takes the visible region and
// zoom as the clustering parameter and recomputes the clusters.
package com.maps.clustering.mapkit;

import app.cluster.DefaultClusterManager;
import app.cluster.LatLng;
import app.cluster.VisibleRect;
import app.cluster.algorithm.AlgorithmParameter;
import app.cluster.algorithm.ClusterAlgorithm;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.VisibleRegion;

import u0.a.a.a.listener.ClusterListener2;

public class CameraClusterManager extends DefaultClusterManager implements CameraListener {
    public CameraClusterManager(ClusterListener2<?> renderer, ClusterAlgorithm<AlgorithmParameter> algorithm, AlgorithmParameter parameter) {
        super(renderer, algorithm, parameter);
    }

    @Override
    public void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason, boolean finished) {
        if (!finished) {
            return;
        }
        VisibleRegion region = map.getVisibleRegion();
        setParameter(new AlgorithmParameter(new VisibleRect(latLng(region.getTopLeft()), latLng(region.getBottomRight())), (int) cameraPosition.getZoom()));
        updateClusters();
    }

    private static LatLng latLng(Point point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
