// Stands in for Mindbox's customer request model (cloud.mindbox:mobile-sdk), which is not served
// here. Slots the app always leaves null are typed Any?.
package cloud.mindbox.mobile_sdk.models.operation.request

import cloud.mindbox.mobile_sdk.models.operation.CustomFields
import cloud.mindbox.mobile_sdk.models.operation.Ids
import java.util.TimeZone

open class CustomerRequest(
    val authenticationTicket: String?,
    val discountCard: Any?,
    val birthDate: Any?,
    val sex: Any?,
    timeZone: TimeZone?,
    val fullName: String?,
    val area: AreaRequest?,
    val email: String?,
    val mobilePhone: String?,
    val ids: Ids?,
    val customFields: CustomFields?,
    val subscriptions: Any?,
) {
    val timeZone: String? = timeZone?.id
}
