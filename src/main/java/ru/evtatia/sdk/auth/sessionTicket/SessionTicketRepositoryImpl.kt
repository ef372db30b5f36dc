/*
 * Implements the repository by calling SessionTicketApi with a header from getToken, then mapping
 * each response through parseSessionTicketResponse inside execute.
 */
package ru.evtatia.sdk.auth.sessionTicket

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketResponse
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyResponse

/**
 * getToken runs anew on every request, so each call builds its own header value instead of reusing
 * an earlier one.
 */
internal class SessionTicketRepositoryImpl(
    private val api: SessionTicketApi,
    private val getToken: () -> String
) : SessionTicketRepository {

    override suspend fun sessionTicket(): Result<SessionTicketResponse> {
        return execute {
            val response = api.sessionTicket(
                token = getToken()
            )
            response.parseSessionTicketResponse()
        }
    }

    /**
     * The request is passed unchanged as the JSON body.
     */
    override suspend fun verify(request: SessionTicketVerifyRequest): Result<SessionTicketVerifyResponse> {
        return execute {
            val response = api.verify(
                token = getToken(),
                request = request
            )
            response.parseSessionTicketResponse()
        }
    }
}
