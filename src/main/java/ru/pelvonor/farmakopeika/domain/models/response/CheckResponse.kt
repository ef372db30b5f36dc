/*
 * Wraps a single nullable Check object, which is null by default.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Check

data class CheckResponse(
    var check: Check? = null,
)
