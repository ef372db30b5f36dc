/*
 * Gson body pairing a bonus card number with an integer code.
 */
package ru.pelvonor.farmakopeika.domain.models.request

import com.google.gson.annotations.SerializedName

data class SeldeNexConfirmRequest(
    @SerializedName("bonus_card")
    val bonus_card: Long,
    @SerializedName("code")
    val code: Int
)
