/*
 * Frame listener that pushes placemarks out from a shared cluster position to their own stored
 * positions. It keeps them fully opaque throughout.
 */
package app.cluster.animation

import android.animation.ValueAnimator
import app.cluster.LatLng
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.PlacemarkMapObject

class MarkerMoveListener(
    private val renderer: ClusterLayer,
    private val targets: Map<PlacemarkMapObject, LatLng>,
    private val target: LatLng
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val v = animator.animatedValue as Float
        // With the cluster at latitude 20, a marker bound for 10 is at 20 when v = 0, 15 when v =
        // 0.5 and 10 when v = 1.
        targets.forEach { (marker, position) ->
            // moves the marker out from the cluster position towards its own position
            val point = Point(
                (position.latitude - target.latitude) * v + target.latitude,
                v * (position.longitude - target.longitude) + target.longitude
            )
            if (marker.isValid) {
                marker.geometry = point
                marker.opacity = 1f
            }
        }
    }
}
