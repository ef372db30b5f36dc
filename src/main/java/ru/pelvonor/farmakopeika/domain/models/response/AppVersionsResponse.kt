/*
 * Holds one nullable string named android, which is null by default.
 */
package ru.pelvonor.farmakopeika.domain.models.response

data class AppVersionsResponse(
    val android: String? = null,
)
