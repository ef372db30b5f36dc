/*
 * Wraps one optional product in a mutable, nullable property.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Good

data class ProductResponse(
    var product: Good? = null
)
