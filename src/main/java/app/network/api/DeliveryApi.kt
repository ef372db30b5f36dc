/*
 * Declares Retrofit endpoints for home delivery: checking an address, suggesting addresses,
 * pricing delivery variants, placing a delivery order and polling payment status. The
 * address-carrying calls post a DeliveryAddressRequest body and put the city id in the path.
 */
package app.network.api

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.GET
import ru.pelvonor.farmakopeika.domain.models.request.DeliveryAddressRequest
import ru.pelvonor.farmakopeika.domain.models.request.PaymentStatusRequest
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderWithDeliveryRequest
import ru.pelvonor.farmakopeika.domain.models.response.AddressSuggestionsResponse
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryOrderPayResponse
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryVariantsResponse
import ru.pelvonor.farmakopeika.domain.models.response.PaymentStatusResponse

interface DeliveryApi {
    /**
     * Returns a Completable, so an accepted address shows up only as success and a rejected one
     * only as an error from the HTTP result.
     */
    @POST("locations/validate_delivery_address/{city_id}")
    fun validateDeliveryAddress(
        @Path("city_id") cityId: String,
        @Body deliveryAddressRequest: DeliveryAddressRequest
    ): Completable

    @POST("cart/delivery_purchase_variants/{city_id}")
    fun getDeliveryVariants(
        @Path("city_id") cityId: String,
        @Body deliveryAddressRequest: DeliveryAddressRequest,
        @Query("promocode") promocode: String
    ): Single<DeliveryVariantsResponse>

    @GET("locations/address_suggestions/{city_id}")
    fun getAddressSuggestions(
        @Path("city_id") cityId: String,
        @Query("address") partialAddress: String
    ): Single<AddressSuggestionsResponse>

    @POST("payments/get_payment_status/{order_id}")
    fun getPaymentStatus(
        @Path("order_id") orderId: String,
        @Body paymentStatusRequest: PaymentStatusRequest
    ): Observable<PaymentStatusResponse>

    /**
     * Takes the pharmacy id as an Int, whereas CartOrderApi.makeOrder passes it as a String; both
     * end up as the same path segment text.
     */
    @POST("cart/make_order_with_delivery/{pharmacy_id}")
    fun makeOrderWithDelivery(@Path("pharmacy_id") pharmacyId: Int,
                              @Body userOrderDeliveryRequest: UserOrderWithDeliveryRequest): Observable<DeliveryOrderPayResponse>
}
