// Stands in for Mindbox's push button model (cloud.mindbox:mobile-sdk), which is not served here.
package cloud.mindbox.mobile_sdk.pushes

data class PushAction(
    val uniqueKey: String?,
    val text: String?,
    val url: String?,
)
