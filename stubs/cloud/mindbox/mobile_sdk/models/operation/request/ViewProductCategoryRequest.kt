// Stands in for Mindbox's category view request model (cloud.mindbox:mobile-sdk), which is not
// served here.
package cloud.mindbox.mobile_sdk.models.operation.request

open class ViewProductCategoryRequest(
    val productCategory: ProductCategoryRequest?,
    val customerAction: CustomerActionRequest?,
)
