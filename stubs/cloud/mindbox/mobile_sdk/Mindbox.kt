// Stands in for Mindbox's SDK entry point (cloud.mindbox:mobile-sdk), which is not served here:
// init keeps the configuration and the push services; a Mindbox push's click intent (the one that
// carries its unique key) is recognised. Nothing is sent anywhere.
package cloud.mindbox.mobile_sdk

import android.content.Context
import android.content.Intent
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
}
