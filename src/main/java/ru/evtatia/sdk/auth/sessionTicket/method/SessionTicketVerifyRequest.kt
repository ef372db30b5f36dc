package ru.evtatia.sdk.auth.sessionTicket.method

import com.google.gson.annotations.SerializedName

/**
 * @property sessionTicket Сессионный тикет
 */
data class SessionTicketVerifyRequest(
    @SerializedName("sessionTicket") val sessionTicket: String
)
