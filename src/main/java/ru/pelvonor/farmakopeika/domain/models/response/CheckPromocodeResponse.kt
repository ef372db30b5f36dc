/*
 * Holds a nullable status string, which is null by default.
 */
package ru.pelvonor.farmakopeika.domain.models.response

data class CheckPromocodeResponse(
    val status: String? = null,
)
