// Stands in for Mindbox's parsed push model (cloud.mindbox:mobile-sdk), which is not served here.
package cloud.mindbox.mobile_sdk.pushes

data class MindboxRemoteMessage(
    val uniqueKey: String,
    val title: String,
    val description: String,
    val pushActions: List<PushAction>,
    val pushLink: String?,
    val imageUrl: String?,
    val payload: String?,
)
