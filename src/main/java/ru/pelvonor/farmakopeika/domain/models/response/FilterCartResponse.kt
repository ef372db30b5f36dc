/*
 * Wraps the filter list from a JSON response; it stays null when the key is absent.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import androidx.annotation.Keep
import ru.pelvonor.farmakopeika.domain.models.Filter

@Keep
data class FilterCartResponse (
    var filters: List<Filter>? = null
)
