/*
 * Binds online_chat_url to url and keeps a nullable schedule string alongside it.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName

data class ChatResponse(
    @SerializedName("online_chat_url")
    var url: String? = null,
    var schedule: String? = null,
)
