/*
 * Holds a plain latitude and longitude pair for a map point.
 */
package ru.pelvonor.farmakopeika.domain.models

data class PointMarker(
    var latitude: Double,
    var longitude: Double
)
