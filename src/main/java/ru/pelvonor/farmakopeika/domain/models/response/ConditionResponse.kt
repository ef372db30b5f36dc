/*
 * Carries one optional Regulation, which is null when none is supplied.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Regulation

data class ConditionResponse(
    val regulations: Regulation? = null,
)
