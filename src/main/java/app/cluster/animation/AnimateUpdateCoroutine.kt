/*
 * Works out how the layer's current clusters map onto a new set of clusters, then animates the
 * change in one AnimatorSet. The transition is computed on a background dispatcher from a copy of
 * the current clusters. For a shrinking transition, existing placemarks of the target clusters
 * slide and fade toward their source cluster's position. Otherwise new placemarks are created at
 * the source position and move out to their own positions. The previous set is cancelled and
 * replaced, and the layer's cluster set is replaced as soon as the new set starts.
 */
package app.cluster.animation

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import app.cluster.Cluster2
import app.cluster.ClusterTransition
import app.cluster.ClusterTransitionImpl
import app.cluster.LatLng
import com.yandex.mapkit.map.PlacemarkMapObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun ClusterLayer.animateUpdate(newClusters: Set<Cluster2>) {
    // Copying lets the background computation read a snapshot, since the live set is cleared and
    // refilled at the end of this function.
    val oldClusters = clusters.toMutableSet()
    val newMap: ClusterTransition = withContext(Dispatchers.Default) {
        coroutineScope {
            ClusterTransitionImpl(oldClusters, newClusters)
        }
    }
    val map = newMap.transitionMap
    // Cancelling first stops a still-running earlier update from moving markers at the same time
    // as the new one.
    animatorSet.cancel()
    animatorSet = AnimatorSet()
    for ((fromCluster, toClusterSet) in map) {
        var anim: ValueAnimator? = null
        // The direction comes from the whole transition, so every source cluster in this pass
        // animates the same way.
        if (newMap.isShrinking) {
            val animating = mutableMapOf<PlacemarkMapObject, LatLng>()

            val topCluster = fromCluster.position
            for (cluster2 in toClusterSet) {
                val placemarkMapObject = placemarks[cluster2]
                if (placemarkMapObject != null) {
                    val position = placemarkMapObject.geometry.toLatLng()
                    // Argument order differs between branches: here it is (marker position,
                    // cluster position); when expanding it is (cluster position, child position).
                    if (needsAnimation(position, topCluster)) {
                        animating[placemarkMapObject] = position
                    }
                }
            }
            // If no marker needs to move, no animator is built, so this cluster gets no completion
            // listener at all.
            if (animating.isNotEmpty()) {
                anim = ValueAnimator.ofFloat(0f, 1f)
                val listener = MarkerFadeListener(this, animating, topCluster)
                anim.addUpdateListener(listener)
                anim.addListener(AddClustersListener(this, toClusterSet, anim, listener, fromCluster))
            }

        } else {
            val animating = mutableMapOf<PlacemarkMapObject, LatLng>()

            val topCluster = fromCluster.position
            for (cluster in toClusterSet) {
                val position = cluster.position
                if (needsAnimation(topCluster, position)) {
                    // The placemark is created at the source position, which is where
                    // MarkerMoveListener places it at v = 0.
                    val placemarkMapObject = createPlacemark(cluster, topCluster)
                    animating[placemarkMapObject] = position
                }
            }
            if (animating.isNotEmpty()) {
                anim = ValueAnimator.ofFloat(0f, 1f)
                val listener = MarkerMoveListener(this, animating, topCluster)
                anim.addUpdateListener(listener)
                anim.addListener(RemoveClusterListener(this, anim, listener, fromCluster))
            }

        }

        if (anim != null) {
            // Animators added with play alone are not chained, so they all start together when the
            // set starts.
            animatorSet.play(anim)
        }
    }
    // The set's duration and interpolator override those of every child animator.
    animatorSet.duration = renderConfig.duration
    animatorSet.interpolator = renderConfig.interpolator
    animatorSet.addListener(ClearStaleListener(this, newMap))
    animatorSet.start()
    // The cluster set is replaced while the animation is still running, not when it ends.
    clusters.clear()
    clusters.addAll(newClusters)
}

/**
 * Runs animateUpdate in the layer's scope; the returned job lets the next change cancel it.
 */
fun ClusterLayer.launchAnimateUpdate(newClusters: Set<Cluster2>): Job = scope.launch {
    animateUpdate(newClusters)
}
