/*
 * Marks a pharmacy as a favorite together with an optional city id. Equality and the hash use both
 * fields, so the same pharmacy saved under two cities counts as two entries.
 */
package ru.pelvonor.farmakopeika.data.cashe.models

class FavoritePharmacyDb(
    @JvmField var pharmacyId: Int,
    @JvmField var cityId: Int? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritePharmacyDb) return false

        if (pharmacyId != other.pharmacyId) return false
        if (cityId != other.cityId) return false

        return true
    }

    /**
     * The hash is 31 × pharmacyId plus the city's hash, and a null city adds 0; pharmacy 5 with no
     * city gives 155.
     */
    override fun hashCode(): Int {
        var result = pharmacyId
        result = 31 * result + (cityId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FavoritePharmacyDb(id=$pharmacyId, cityId=$cityId)"
    }
}
