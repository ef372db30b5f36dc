package app.cluster.animation

import app.cluster.LatLng
import com.yandex.mapkit.geometry.Point

/**
 * The clustering position of a MapKit point.
 */
fun Point.toLatLng(): LatLng = LatLng(latitude, longitude)
