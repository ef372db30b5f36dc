/*
 * Wraps one optional pharmacy; as a plain class it has no data-class equality or copy.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Pharmacy

class PharmacyResponse {
    var pharmacy: Pharmacy? = null
}
