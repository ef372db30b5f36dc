/*
 * Puts the session ticket calls behind suspend methods that return Result rather than Retrofit
 * responses.
 */
package ru.evtatia.sdk.auth.sessionTicket

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketResponse
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyResponse

internal interface SessionTicketRepository {

    /**
     * Needs no input; the Authorization header comes from the implementation.
     */
    suspend fun sessionTicket(): Result<SessionTicketResponse>
    suspend fun verify(request: SessionTicketVerifyRequest): Result<SessionTicketVerifyResponse>
}
