// Stands in for Mindbox's product view request model (cloud.mindbox:mobile-sdk), which is not
// served here.
package cloud.mindbox.mobile_sdk.models.operation.request

open class ViewProductRequest(
    val product: ProductRequest?,
)
