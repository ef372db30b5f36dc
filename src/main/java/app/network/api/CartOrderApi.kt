/*
 * Declares the Retrofit endpoints for the shopping cart and for orders placed from it, with paths
 * relative to the client's base URL. Cart calls return an Observable of either the cart or its
 * item count. Purchase-variant calls take a city, and optionally a pharmacy and a promocode.
 * makeOrder posts a serialized UserOrderRequest for the chosen pharmacy. Order calls list, read,
 * cancel and review orders. The ones returning Completable report only success or failure and
 * discard any response body.
 */
package app.network.api

import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.pelvonor.farmakopeika.domain.models.request.ReviewRequest
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderRequest
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse
import ru.pelvonor.farmakopeika.domain.models.response.CheckPromocodeResponse
import ru.pelvonor.farmakopeika.domain.models.response.CountBasketResponse
import ru.pelvonor.farmakopeika.domain.models.response.OrderResponse
import ru.pelvonor.farmakopeika.domain.models.response.OrderStatusResponse
import ru.pelvonor.farmakopeika.domain.models.response.OrderUserResponse
import ru.pelvonor.farmakopeika.domain.models.response.PurchaseVariantsResponse
import ru.pelvonor.farmakopeika.domain.models.response.ReviewResponse
import ru.pelvonor.farmakopeika.domain.models.response.order.OrdersResponse

interface CartOrderApi {
    /**
     * The quantity is a String, so callers convert it themselves, e.g. 3 is sent as quantity=3 in
     * the query; the reply is the full CartResponse.
     */
    @PUT("cart/change_product_quantity")
    fun changeProductQuantity(
        @Query("product_id") productId: String,
        @Query("quantity") quantity: String,
        @Query("city_id") cityId: String
    ): Observable<CartResponse>

    /**
     * Unlike the other cart mutations, this sends no city_id and returns only a
     * CountBasketResponse rather than the whole cart.
     */
    @POST("cart/add_product")
    fun addCartProduct(
        @Query("product_id") productId: String,
        @Query("quantity") quantity: String
    ): Observable<CountBasketResponse>

    /**
     * Uses the singular purchase_variant path with both city and pharmacy in the path, unlike
     * getPurchaseVariants, which lists a city's variants narrowed by a filter query string.
     */
    @GET("cart/purchase_variant/{city_id}/{pharmacy_id}")
    fun getPurchaseVariantWithPromocode(
        @Path("city_id") cityId: String,
        @Path("pharmacy_id") pharmacyId: String,
        @Query("promocode") promocode: String
    ): Observable<PurchaseVariantsResponse>

    @GET("cart/products/{city_id}")
    fun getCartProducts(@Path("city_id") cityId: String): Observable<CartResponse>

    @GET("cart/purchase_variants/{city_id}")
    fun getPurchaseVariants(
        @Path("city_id") cityId: String,
        @Query("filter") filter: String
    ): Observable<PurchaseVariantsResponse>

    @POST("cart/make_order/{pharmacy_id}")
    fun makeOrder(
        @Path("pharmacy_id") pharmacyId: String,
        @Body userOrderRequest: UserOrderRequest
    ): Observable<OrderResponse>

    @POST("cart/check_promocode_new/{pharmacy_id}")
    fun checkPromocode(
        @Path("pharmacy_id") pharmacyId: String,
        @Query("promocode") promocode: String,
        @Query("type") typeOfRequest: String
    ): Observable<CheckPromocodeResponse>

    /**
     * Like changeProductQuantity, it takes the city id and answers with a full CartResponse.
     */
    @DELETE("cart/delete_product")
    fun deleteCartProduct(
        @Query("product_id") productId: String,
        @Query("city_id") cityId: String
    ): Observable<CartResponse>

    @GET("orders/get/{order_id}")
    fun getOrder(@Path("order_id") orderId: String): Observable<OrdersResponse>

    /**
     * Retrofit repeats a List query once per element, so statuses [1, 3] become
     * statuses[]=1&statuses[]=3; limit and page together select one page of results.
     */
    @GET("orders/list")
    fun getOrders(
        @Query("statuses[]") statuses: List<Int>,
        @Query("sorting_by_statuses") sortByStatuses: Int,
        @Query("limit") numberItemsOnPage: Int,
        @Query("page") pageNumber: Int
    ): Observable<OrderUserResponse>

    @GET("orders/statuses")
    fun getOrderStatuses(): Observable<OrderStatusResponse>

    /**
     * This is a GET that cancels. Because it returns a Completable, only the HTTP outcome is
     * observed, and callers must reload the order to see its new status.
     */
    @GET("orders/cancel/{order_id}")
    fun cancelOrder(@Path("order_id") orderId: String): Completable

    @PUT("orders/add_review/{order_id}")
    fun addOrderReview(
        @Path("order_id") orderId: String,
        @Body reviewRequest: ReviewRequest
    ): Completable

    @GET("orders/review/{order_id}")
    fun getOrderReview(@Path("order_id") orderId: String): Observable<ReviewResponse>
}
