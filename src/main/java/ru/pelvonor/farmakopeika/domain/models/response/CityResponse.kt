/*
 * Wraps a single nullable City object, which is null by default.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.City

data class CityResponse(
    var city: City? = null,
)
