// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.ApiClient (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth

import com.google.gson.Gson
import okhttp3.OkHttpClient

class ApiClient(val httpClient: OkHttpClient, val baseUrl: String?, val gson: Gson)
