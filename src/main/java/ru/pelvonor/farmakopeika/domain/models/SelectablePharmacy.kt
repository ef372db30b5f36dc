package ru.pelvonor.farmakopeika.domain.models

data class SelectablePharmacy(
    val pharmacy: Pharmacy,
    var selected: Boolean = false
) {
    // Compares the wrapped pharmacy with the given object
    override fun equals(other: Any?): Boolean {
        return pharmacy == other
    }

    /**
     * Hash follows the pharmacy alone; the selected flag takes no part.
     */
    override fun hashCode(): Int = pharmacy.hashCode()
}
