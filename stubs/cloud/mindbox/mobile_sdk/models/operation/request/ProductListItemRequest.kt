// Stands in for Mindbox's product list line (cloud.mindbox:mobile-sdk), which is not served here:
// a product with its count and its price per item or per line.
package cloud.mindbox.mobile_sdk.models.operation.request

open class ProductListItemRequest private constructor(
    val count: Double?,
    val product: ProductRequest?,
    val pricePerItem: Double?,
    val priceOfLine: Double?,
) {
    /** A cart line: [price] is per item when [isPricePerItem] is true, else for the whole line. */
    constructor(count: Double, product: ProductRequest, price: Double?, isPricePerItem: Boolean?) : this(
        count,
        product,
        if (isPricePerItem == true) price else null,
        if (isPricePerItem == false) price else null,
    )

    /** A list entry (e.g. a wish list) without a count. */
    constructor(product: ProductRequest, pricePerItem: Double?) : this(null, product, pricePerItem, null)
}
