// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.openSbol.prefs.OpenSbolPrefs (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.openSbol.prefs

interface OpenSbolPrefs {
    fun reset()

    fun setShouldSkipDialog(value: Boolean)

    fun getShouldSkipDialog(): Boolean
}
