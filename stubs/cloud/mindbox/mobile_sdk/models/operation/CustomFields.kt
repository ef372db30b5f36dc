// Stands in for Mindbox's custom fields (cloud.mindbox:mobile-sdk, models.operation.CustomFields),
// which is not served here: the extra fields an operation carries, as key/value pairs.
package cloud.mindbox.mobile_sdk.models.operation

class CustomFields(val fields: Map<String, Any?>? = null) {
    constructor(vararg pairs: Pair<String, Any?>) : this(pairs.toMap())

    override fun toString(): String = "CustomFields(fields=$fields)"
}
