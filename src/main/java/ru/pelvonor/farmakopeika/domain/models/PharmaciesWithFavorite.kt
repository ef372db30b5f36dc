/*
 * Groups a list of pharmacies with a list of favorite pharmacies.
 */
package ru.pelvonor.farmakopeika.domain.models

class PharmaciesWithFavorite(
    var pharmacies: List<Pharmacy>? = null,
    var favorite: List<Pharmacy>? = null
)
