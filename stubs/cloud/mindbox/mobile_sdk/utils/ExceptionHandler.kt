// Stands in for Mindbox's exception handler (cloud.mindbox:mobile-sdk), which is not served here:
// runs a block and hands back the default value when it throws.
package cloud.mindbox.mobile_sdk.utils

import android.util.Log

object ExceptionHandler {
    fun <T> runCatching(defaultValue: T, block: () -> T): T = try {
        block()
    } catch (e: Exception) {
        Log.e("Mindbox", "Mindbox caught unhandled error", e)
        defaultValue
    }
}
