package ru.evtatia.sdk.auth.sessionTicket.method

import com.google.gson.annotations.SerializedName

/**
 * @property secret Секрет сессионного тикета
 */
data class SessionTicketVerifyResponse(
    @SerializedName("secret") val secret: String
)
