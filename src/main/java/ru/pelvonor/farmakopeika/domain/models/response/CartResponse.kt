/*
 * Wraps a single nullable Cart, which is null when not passed.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Cart

data class CartResponse(
    var cart: Cart? = null,
)
