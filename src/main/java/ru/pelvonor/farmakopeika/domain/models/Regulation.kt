/*
 * Wraps optional text content, which is null when none is given.
 */
package ru.pelvonor.farmakopeika.domain.models

data class Regulation(val content: String? = null)
