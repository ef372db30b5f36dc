/*
 * Pairs a mutable error message with an optional timer string.
 */
package ru.pelvonor.farmakopeika.domain.models

data class ViewError(
    var message: String?,
    val timer: String?
)
