/*
 * Groups search suggestion strings, taps and the anyQuerySource flag; every field may be null, as
 * may each list entry.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Tap

data class SearchSuggestionsResponse(
    var suggestions: List<String?>? = null,
    var taps: List<Tap?>? = null,
    var anyQuerySource: Boolean? = null
)
