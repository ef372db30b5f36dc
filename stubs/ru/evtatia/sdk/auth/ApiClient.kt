// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.ApiClient (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth

import com.google.gson.Gson
import okhttp3.OkHttpClient
import ru.evtatia.sdk.auth.core.CoreApi
import ru.evtatia.sdk.auth.sessionTicket.SessionTicketApi

class ApiClient(val httpClient: OkHttpClient, val baseUrl: String?, val gson: Gson) {

    // The services' Retrofit interfaces are not built: asking for one fails, so no request is sent.
    val coreApi: CoreApi
        get() = throw UnsupportedOperationException("not available")

    val sessionTicketApi: SessionTicketApi
        get() = throw UnsupportedOperationException("not available")
}
