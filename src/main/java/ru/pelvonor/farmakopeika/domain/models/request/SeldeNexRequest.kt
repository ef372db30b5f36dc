/*
 * Gson body holding only a bonus card number under bonus_card.
 */
package ru.pelvonor.farmakopeika.domain.models.request

import com.google.gson.annotations.SerializedName

data class SeldeNexRequest(
    @SerializedName("bonus_card")
    val bonus_card: Long
)
