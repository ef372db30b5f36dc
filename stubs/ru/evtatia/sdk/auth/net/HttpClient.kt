// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.net.createHttpClient (outside code that can't be had): a plain client, no service configured.
package ru.evtatia.sdk.auth.net

import android.content.Context
import okhttp3.OkHttpClient

fun createHttpClient(context: Context, applicationUserAgent: String?, isDebugMode: Boolean): OkHttpClient = OkHttpClient()
