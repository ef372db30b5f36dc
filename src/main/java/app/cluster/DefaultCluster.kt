/*
 * Holds a map point's coordinates and payload, plus a mutable set of child clusters. Items, size,
 * equality and text output all depend on whether that set is empty, so adding children changes
 * them.
 */
package app.cluster

open class DefaultCluster(
        val coordinates: LatLng,
        val payload: Any?,
) : Cluster2 {

    val selfSet = setOf(this)
    val clusters: MutableSet<Cluster2> = mutableSetOf()

    override fun add(cluster: Cluster2) = clusters.add(cluster)

    override fun contains(cluster: Cluster2) = clusters.remove(cluster)

    override fun getPosition() = coordinates

    override fun getCenter(): Any? = payload

    /**
     * With no children the cluster stands for itself, so size() returns 1; after adding two
     * children it returns 2.
     */
    override fun getItems(): Set<Cluster2> = if (clusters.isNotEmpty()) clusters else selfSet

    override fun isSingle(): Boolean = clusters.isNotEmpty()

    override fun size(): Int = getItems().size

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (javaClass != other?.javaClass) return false
            val that = other as DefaultCluster
            if (coordinates != that.coordinates) return false
            if (payload != that.payload) return false
            clusters == that.clusters
        }
    }

    /**
     * The hash mixes coordinates, payload (0 when null) and children, so it changes whenever the
     * child set does.
     */
    override fun hashCode(): Int {
        var result = coordinates.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + clusters.hashCode()
        return result
    }

    override fun toString(): String {
        return  if (isSingle()) {
            "CLUSTER \ncoords: $coordinates " +
                    "\nsize: ${size()} " +
                    "\npayload: $payload"
        }
        else {
            "PIN \ncoords: $coordinates " +
                    "\npayload: $payload" +
                    "}"
        }
    }
}
