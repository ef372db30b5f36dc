/*
 * Response wrapper holding an optional Slider, which is null by default.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Slider

data class SliderResponse(
        var slider: Slider? = null
)
