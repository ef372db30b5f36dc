// Stands in for Mindbox's logger (cloud.mindbox:mobile-sdk), which is not served here: errors go
// to the Android log.
package cloud.mindbox.mobile_sdk.logger

import android.util.Log

object MindboxLogger {
    fun e(parent: Any, message: String) {
        Log.e("Mindbox", "${parent.javaClass.simpleName}: $message")
    }
}
