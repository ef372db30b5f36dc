/*
 * Wraps personal offers under the data key, null when the key is absent.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import androidx.annotation.Keep
import ru.pelvonor.farmakopeika.domain.models.PersonalOffer

@Keep
data class OffersResponse(
    var data: List<PersonalOffer>? = null
)
