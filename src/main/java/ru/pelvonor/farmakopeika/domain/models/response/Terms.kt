/*
 * Response model carrying optional text content, which is null by default.
 */
package ru.pelvonor.farmakopeika.domain.models.response

data class Terms(
    val content: String? = null,
)
