// Stands in for Mindbox's SDK entry point (cloud.mindbox:mobile-sdk), which is not served here:
// init keeps the configuration and the push services; a Mindbox push's click intent (the one that
// carries its unique key) is recognised. Operations and push tokens are only logged; pushes are left
// to the app (no message is taken as Mindbox's). Nothing is sent anywhere.
package cloud.mindbox.mobile_sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.mindbox.mobile_sdk.pushes.MindboxPushService

object Mindbox {
    private const val EXTRA_UNIQ_PUSH_KEY = "uniq_push_key"

    private var configuration: MindboxConfiguration? = null
    private var pushServices: List<MindboxPushService> = emptyList()

    fun init(context: Context, configuration: MindboxConfiguration, pushServices: List<MindboxPushService>) {
        this.configuration = configuration
        this.pushServices = pushServices
    }

    /** True when [intent] opens a Mindbox push. */
    fun onPushClicked(context: Context, intent: Intent): Boolean =
        intent.getStringExtra(EXTRA_UNIQ_PUSH_KEY) != null

    /** Would send [operationBody] under [operationSystemName]; here it is only logged. */
    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: OperationBodyRequest) {
        Log.d("Mindbox", "executeAsyncOperation $operationSystemName")
    }

    /** Would register the push [token]; here it is only logged. */
    fun updatePushToken(context: Context, token: String) {
        Log.d("Mindbox", "updatePushToken")
    }

    /** Would show [message] if it were a Mindbox push and return true; here no message is one. */
    fun handleRemoteMessage(
        context: Context,
        message: Any?,
        channelId: String,
        channelName: String,
        pushSmallIcon: Int,
        defaultActivity: Class<out Activity>,
        channelDescription: String?,
        activities: Map<String, Class<out Activity>>?,
    ): Boolean = false
}
