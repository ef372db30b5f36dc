/*
 * Named group of slides, where slides may be null rather than empty.
 */
package ru.pelvonor.farmakopeika.domain.models

data class Slider(
    var name: String? = null,
    var slides: List<Slide>? = null
)
