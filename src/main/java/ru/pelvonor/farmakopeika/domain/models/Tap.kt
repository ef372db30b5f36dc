/*
 * Tap pairs an optional text with an optional related search string.
 */
package ru.pelvonor.farmakopeika.domain.models

data class Tap(
    val text: String? = null,
    val relatedSearch: String? = null,
)
