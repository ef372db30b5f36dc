// Stands in for Mindbox's product request model (cloud.mindbox:mobile-sdk), which is not served here.
package cloud.mindbox.mobile_sdk.models.operation.request

import cloud.mindbox.mobile_sdk.models.operation.Ids

open class ProductRequest(val ids: Ids? = null)
