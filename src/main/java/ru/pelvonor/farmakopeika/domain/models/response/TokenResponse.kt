/*
 * Response model carrying an optional token string, which is null by default.
 */
package ru.pelvonor.farmakopeika.domain.models.response

data class TokenResponse(
        var token: String? = null
)
