// Stands in for Mindbox's customer action request model (cloud.mindbox:mobile-sdk), which is not
// served here: the custom fields sent with an operation.
package cloud.mindbox.mobile_sdk.models.operation.request

import cloud.mindbox.mobile_sdk.models.operation.CustomFields

open class CustomerActionRequest(val customFields: CustomFields? = null)
