/*
 * Lists the promotion kinds and looks one up by its name.
 */
package ru.pelvonor.farmakopeika.domain.models

enum class PromotionType {
    SET_PRODUCT, N_PLUS_ONE_OS, N_PLUS_ONE_DS, DISCOUNT_PRODUCT;

    companion object {
        /**
         * Matching ignores case, so "set_product" gives SET_PRODUCT; a string that matches no kind
         * gives null.
         */
        fun fromString(value: String) = values().find { it.name.equals(other = value, ignoreCase = true) }
    }
}
