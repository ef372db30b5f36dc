/*
 * Asks the manager's algorithm for clusters using the manager's parameter.
 */
package app.cluster

// Coroutine body of DefaultClusterManager.calculateNewItems.
class CalculateNewItemsCoroutine(val manager: DefaultClusterManager) {
    fun invokeSuspend() = manager.algorithm.getClusters(manager.parameter)
}
