/*
 * Carries a nullable list of Good items under the name products.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Good

data class AnalogResponse(
    var products: List<Good>? = null,
)
