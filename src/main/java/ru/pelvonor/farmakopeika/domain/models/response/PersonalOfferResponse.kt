/*
 * Holds a personal promotion with its products; the JSON key "personal_promotion" fills
 * personalPromotion, while products keeps its property name.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName

import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.PersonalOffer

data class PersonalOfferResponse(
    @SerializedName("personal_promotion")
    val personalPromotion: PersonalOffer? = null,
    val products: List<Good> = emptyList()
)
