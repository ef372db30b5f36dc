// Stands in for Mindbox's operation body (cloud.mindbox:mobile-sdk), which is not served here: what
// an operation sends. Slots the app always leaves null are typed Any?.
package cloud.mindbox.mobile_sdk.models.operation.request

open class OperationBodyRequest(
    val customerAction: CustomerActionRequest?,
    val pointOfContact: String?,
    val addProductToList: ProductListItemRequest?,
    val segmentations: Any?,
    val customer: CustomerRequest?,
    val order: Any?,
    val discountCard: Any?,
    val referencedCustomer: CustomerRequest?,
    val removeProductFromList: ProductListItemRequest?,
    val setProductCountInList: ProductListItemRequest?,
    val productList: List<ProductListItemRequest>?,
    val promoCode: Any?,
    val viewProductCategory: ViewProductCategoryRequest?,
    val viewProductRequest: Any?,
    val recommendation: Any?,
) {
    /** A body without a product list. */
    constructor(
        customerAction: CustomerActionRequest?,
        pointOfContact: String?,
        addProductToList: ProductListItemRequest?,
        segmentations: Any?,
        customer: CustomerRequest?,
        order: Any?,
        discountCard: Any?,
        referencedCustomer: CustomerRequest?,
        removeProductFromList: ProductListItemRequest?,
        setProductCountInList: ProductListItemRequest?,
        promoCode: Any?,
        viewProductCategory: ViewProductCategoryRequest?,
        viewProductRequest: Any?,
        recommendation: Any?,
    ) : this(
        customerAction, pointOfContact, addProductToList, segmentations, customer, order, discountCard,
        referencedCustomer, removeProductFromList, setProductCountInList, null, promoCode,
        viewProductCategory, viewProductRequest, recommendation,
    )
}
