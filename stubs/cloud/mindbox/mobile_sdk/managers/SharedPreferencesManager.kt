// Stands in for Mindbox's preferences holder (cloud.mindbox:mobile-sdk), which is not served here:
// the SharedPreferences the SDK keeps its state in, set up once by the app's start.
package cloud.mindbox.mobile_sdk.managers

import android.content.SharedPreferences

object SharedPreferencesManager {
    var preferences: SharedPreferences? = null
}
