/*
 * Mutable phone and schedule pair; both nullable and null by default.
 */
package ru.pelvonor.farmakopeika.domain.models

data class CallCenter (
    var phone: String? = null,
    var schedule: String? = null,
)
