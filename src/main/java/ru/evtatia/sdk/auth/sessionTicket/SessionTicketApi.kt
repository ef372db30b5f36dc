/*
 * Declares the two Retrofit POST endpoints for session tickets, one issuing a ticket and one
 * verifying it; the caller supplies both Authorization header values.
 */
package ru.evtatia.sdk.auth.sessionTicket

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketResponse
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyResponse

interface SessionTicketApi {

    /**
     * Sends no request body; the ticket comes back in the wrapped response.
     */
    @POST("session-ticket")
    suspend fun sessionTicket(
        @Header("Authorization") token: String
    ): Response<SessionTicketResponse>

    @POST("session-ticket/verify")
    suspend fun verify(
        @Header("Authorization") token: String,
        @Body request: SessionTicketVerifyRequest
    ): Response<SessionTicketVerifyResponse>
}
