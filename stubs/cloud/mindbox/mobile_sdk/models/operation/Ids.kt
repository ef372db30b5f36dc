// Stands in for Mindbox's id set (cloud.mindbox:mobile-sdk, models.operation.Ids), which is not
// served here: the ids an operation names an object by, as key/value pairs.
package cloud.mindbox.mobile_sdk.models.operation

class Ids(val ids: Map<String, String?>) {
    constructor(vararg pairs: Pair<String, String?>) : this(pairs.toMap())

    override fun toString() = "Ids(ids=$ids)"
}
