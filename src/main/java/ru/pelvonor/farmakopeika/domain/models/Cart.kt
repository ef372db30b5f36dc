/*
 * Gson-mapped cart state: products, delivery availability, minimum order total and discount, all
 * nullable.
 */
package ru.pelvonor.farmakopeika.domain.models

import com.google.gson.annotations.SerializedName

data class Cart(
    var products: List<Product>? = null,
    var delivery: CartDelivery? = null,
    @SerializedName("min_total") var minTotal: Float? = null,
    var discount: Float? = null
)
