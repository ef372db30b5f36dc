// Stands in for Mindbox's push provider handler (cloud.mindbox:mobile-sdk), which is not served
// here: the members a provider module implements.
package cloud.mindbox.mobile_sdk.pushes

import android.content.Context

abstract class PushServiceHandler {

    abstract val notificationProvider: String

    abstract fun initService(context: Context)

    abstract fun convertToRemoteMessage(message: Any): MindboxRemoteMessage?

    @Throws(Exception::class)
    abstract fun getAdsId(context: Context): Pair<String?, Boolean>

    abstract fun ensureVersionCompatibility(context: Context, logParent: Any)

    abstract fun isAvailable(context: Context): Boolean

    abstract suspend fun getToken(context: Context): String?
}
