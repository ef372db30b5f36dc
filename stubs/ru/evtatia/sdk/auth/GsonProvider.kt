// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.getGson (outside code that can't be had): gives the SDK's shared Gson.
package ru.evtatia.sdk.auth

import com.google.gson.Gson

internal fun getGson(): Gson = gson
