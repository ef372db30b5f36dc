/*
 * Holds a check's optional id, product list, total and created value.
 */
package ru.pelvonor.farmakopeika.domain.models

data class Check(
    var id: String? = null,
    var products: List<Product>? = null,
    var total: Float? = null,
    var created: Long? = null
)
