/*
 * Binds the JSON key cards to a list of Card objects declared as non-null.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName
import ru.pelvonor.farmakopeika.domain.models.Card

data class CardsResponse(
    @SerializedName("cards")
    val cards: List<Card>,
)
