package ru.pelvonor.farmakopeika.domain.models

data class SelectablePharmacy(
    val pharmacy: Pharmacy,
    var selected: Boolean = false
) {
    // Compares the wrapped pharmacy with the other wrapper's pharmacy
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SelectablePharmacy && pharmacy == other.pharmacy
    }

    /**
     * Hash follows the pharmacy alone; the selected flag takes no part.
     */
    override fun hashCode(): Int = pharmacy.hashCode()
}
