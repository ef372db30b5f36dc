/*
 * Wraps the location list from a JSON response, which stays null if absent.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import androidx.annotation.Keep
import ru.pelvonor.farmakopeika.domain.models.Location

@Keep
data class LocationResponse(
    var locations: List<Location>? = null
)
