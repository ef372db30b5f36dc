/*
 * Carries a success flag and an optional server message; this class has no Keep annotation.
 */
package ru.pelvonor.farmakopeika.domain.models.response

data class IssueCardResponse(
    val success: Boolean,
    val message: String?
)
