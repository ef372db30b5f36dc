/*
 * Frame listener that pulls a group of placemarks from their own positions onto one shared cluster
 * position. It fades them only when the layer's config says shrinking.
 */
package app.cluster.animation

import android.animation.ValueAnimator
import app.cluster.LatLng
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.PlacemarkMapObject

class MarkerFadeListener(
    private val renderer: ClusterLayer,
    private val targets: Map<PlacemarkMapObject, LatLng>,
    private val target: LatLng
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val v = animator.animatedValue as Float
        // At v = 0.25, a marker at latitude 10 heading to 20 sits at 12.5, with opacity 0.75 when
        // shrinking and 1 otherwise.
        targets.forEach { (marker, position) ->
            val opacity = if (renderer.renderConfig.shrinking) 1f - v else 1f
            // moves the marker from its own position towards the cluster position
            val point = Point(
                (target.latitude - position.latitude) * v + position.latitude,
                v * (target.longitude - position.longitude) + position.longitude
            )
            // Placemarks removed from the map mid-animation report isValid false and are skipped.
            if (marker.isValid) {
                marker.geometry = point
                marker.opacity = opacity
            }
        }
    }
}
