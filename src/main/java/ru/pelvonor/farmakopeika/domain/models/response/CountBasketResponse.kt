/*
 * Holds the cart product count, which Gson reads from the count_products_in_cart key.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName

data class CountBasketResponse(
    @SerializedName("count_products_in_cart")
    var count: Int? = null,
)
