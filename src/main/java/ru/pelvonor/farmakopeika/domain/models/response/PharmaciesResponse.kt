/*
 * Wraps a pharmacy list in which the list itself and each entry may be null.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Pharmacy

data class PharmaciesResponse (
    var pharmacies: List<Pharmacy?>? = null
)
