/*
 * Holds a nullable single Card and a nullable list of Card objects keyed as cards.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName
import ru.pelvonor.farmakopeika.domain.models.Card

data class CardResponse(
    val card: Card? = null,
    @SerializedName("cards")
    val cards: List<Card>? = null,
)
