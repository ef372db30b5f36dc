/*
 * Wraps one optional profile in a mutable, nullable property.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Profile

data class ProfileResponse(
    var profile: Profile? = null
)
