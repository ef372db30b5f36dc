/*
 * Response wrapper that holds one required OrderInfoResponse in its order field.
 */
package ru.pelvonor.farmakopeika.domain.models.response.order

import ru.pelvonor.farmakopeika.domain.models.response.OrderInfoResponse

data class OrdersResponse(
        val order: OrderInfoResponse
)
