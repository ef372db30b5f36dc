/*
 * Keeps one boolean, whether the OpenSbol dialog should be skipped, in a private SharedPreferences
 * file. Instances come only from getOpenSbolPrefs, since the constructor is private. reset removes
 * the key, so later reads fall back to false. The edit extension applies changes asynchronously by
 * default.
 */
package ru.evtatia.sdk.auth.openSbol.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class OpenSbolPrefsImpl private constructor(private val preferences: SharedPreferences) : OpenSbolPrefs {
    override fun reset() {
        preferences.edit {
            remove(PREF_SHOULD_SKIP_SBER_DIALOG)
        }
    }

    override fun setShouldSkipDialog(value: Boolean) {
        preferences.edit {
            putBoolean(PREF_SHOULD_SKIP_SBER_DIALOG, value)
        }
    }

    override fun getShouldSkipDialog(): Boolean {
        return preferences.getBoolean(PREF_SHOULD_SKIP_SBER_DIALOG, false)
    }

    companion object {

        /**
         * The file is named after the class's fully qualified name, so moving or renaming the
         * class switches to a new, empty file.
         */
        private val PREFS_NAME = OpenSbolPrefsImpl::class.java.name
        private const val PREF_SHOULD_SKIP_SBER_DIALOG = "shouldSkipSberDialog"

        @JvmStatic
        fun getOpenSbolPrefs(context: Context): OpenSbolPrefs {
            // applicationContext keeps the preferences from holding on to an activity context.
            val sharedPreferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return OpenSbolPrefsImpl(sharedPreferences)
        }
    }
}
