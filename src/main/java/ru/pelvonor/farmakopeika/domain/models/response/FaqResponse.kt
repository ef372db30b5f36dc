/*
 * Holds a mutable, nullable list of Faq entries, which is null until it is assigned.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Faq

data class FaqResponse(
    var faq: List<Faq>? = null,
)
