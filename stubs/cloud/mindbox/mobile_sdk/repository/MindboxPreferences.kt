// Stands in for Mindbox's stored settings (cloud.mindbox:mobile-sdk), which is not served here: the
// host app's package name, kept in the SDK's preferences.
package cloud.mindbox.mobile_sdk.repository

import cloud.mindbox.mobile_sdk.managers.SharedPreferencesManager

object MindboxPreferences {
    var hostAppName: String
        get() = SharedPreferencesManager.preferences?.getString("key_host_app_name", null) ?: ""
        set(value) {
            SharedPreferencesManager.preferences?.edit()?.putString("key_host_app_name", value)?.apply()
        }
}
