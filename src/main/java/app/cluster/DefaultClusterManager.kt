/*
 * Each add or clear recomputes the clusters in full and hands the result straight to the renderer.
 */
package app.cluster

import app.cluster.algorithm.AlgorithmParameter
import app.cluster.algorithm.ClusterAlgorithm
import u0.a.a.a.listener.ClusterListener2

/**
 * Keeps the added items in the algorithm and passes the clusters it computes for the current
 * parameter to the renderer.
 */
open class DefaultClusterManager(
    val renderer: ClusterListener2<*>,
    val algorithm: ClusterAlgorithm<AlgorithmParameter>,
    var parameter: AlgorithmParameter
) {
    val items: MutableSet<Cluster2> = linkedSetOf()

    init {
        // Runs in the constructor, so attach always comes before the first setClusters call.
        renderer.attach()
    }

    fun addItem(item: Cluster2) {
        items.add(item)
        algorithm.addItem(item)
        // One full recomputation per added item: adding 50 items one by one runs it 50 times.
        updateClusters()
    }

    fun clearClusters() {
        items.clear()
        algorithm.clear()
        updateClusters()
    }

    fun updateClusters() {
        renderer.setClusters(CalculateNewItemsCoroutine(this).invokeSuspend())
    }
}
