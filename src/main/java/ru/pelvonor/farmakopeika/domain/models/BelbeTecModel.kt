/*
 * Holds a product response together with two analog-type responses, one for analogs and one for
 * favorites.
 */
package ru.pelvonor.farmakopeika.domain.models

import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse
import ru.pelvonor.farmakopeika.domain.models.response.ProductResponse

class BelbeTecModel(
    val productRemote: ProductResponse,
    val analogRemote: AnalogResponse,
    val favoritesRemote: AnalogResponse
)
