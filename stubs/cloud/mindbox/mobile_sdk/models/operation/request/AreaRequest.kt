// Stands in for Mindbox's area request model (cloud.mindbox:mobile-sdk), which is not served here.
package cloud.mindbox.mobile_sdk.models.operation.request

import cloud.mindbox.mobile_sdk.models.operation.Ids

open class AreaRequest(val ids: Ids)
