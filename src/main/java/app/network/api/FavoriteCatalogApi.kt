/*
 * Declares Retrofit endpoints for favourites, the product catalogue and pharmacies. Favourite
 * reads are scoped by city in the path, while favourite adds and deletes take only an id as a
 * query and return Completable. Catalogue reads cover categories, filtered product pages,
 * free-text and barcode search, suggestions, single products with their analogues and related
 * items, and pharmacy lookups, all returned as Singles.
 */
package app.network.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse
import ru.pelvonor.farmakopeika.domain.models.response.CatalogResponse
import ru.pelvonor.farmakopeika.domain.models.response.GoodsResponse
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse
import ru.pelvonor.farmakopeika.domain.models.response.PharmacyResponse
import ru.pelvonor.farmakopeika.domain.models.response.ProductResponse
import ru.pelvonor.farmakopeika.domain.models.response.SearchSuggestionsResponse

interface FavoriteCatalogApi {

    @GET("favorite/pharmacies/{city_id}")
    fun getFavoritePharmacies(@Path("city_id") cityId: String): Single<PharmaciesResponse>

    @GET("favorite/products/{city_id}")
    fun getFavoriteProducts(@Path("city_id") cityId: String): Single<AnalogResponse>

    /**
     * Favourite changes carry no city id, unlike the favourite reads, which are per city; PUT adds
     * and DELETE removes.
     */
    @PUT("favorite/add_product")
    fun addFavoriteProduct(@Query("product_id") productId: String): Completable

    @PUT("favorite/add_pharmacy")
    fun addFavoritePharmacy(@Query("pharmacy_id") pharmacyId: String): Completable

    @DELETE("favorite/delete_product")
    fun deleteFavoriteProduct(@Query("product_id") productId: String): Completable

    @DELETE("favorite/delete_pharmacy")
    fun deleteFavoritePharmacy(@Query("pharmacy_id") pharmacyId: String): Completable

    @GET("catalog/search_suggestions/{city_id}")
    fun getSearchSuggestions(
            @Path("city_id") cityId: String,
            @Query("query") query: String
    ): Single<SearchSuggestionsResponse>

    @GET("catalog/categories")
    fun getCategories(): Single<CatalogResponse>

    /**
     * Uses the same catalog/products endpoint as ContentApi.getProducts but with different filter
     * names. Availability is a single string, the prescription filter is without_rx_only, and the
     * price bounds are always sent. Each pharmacy id becomes its own pharmacies[] parameter, e.g.
     * [5, 9] gives pharmacies[]=5&pharmacies[]=9, and an empty list adds none.
     */
    @GET("catalog/products/{city_id}")
    fun getCatalogProducts(
        @Path("city_id") cityId: String,
        @Query("category_id") categoryId: Int,
        @Query("availability") filter: String,
        @Query("has_discount_only") hasDiscount: Int?,
        @Query("has_gifts_only") hasGifts: Int?,
        @Query("without_rx_only") withoutRx: Int?,
        @Query("order_by") order: String,
        @Query("order_direction") direction: String,
        @Query("min_price") minPrice: Int,
        @Query("max_price") maxPrice: Int,
        @Query("pharmacies[]") pharmacies: ArrayList<Int>,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<GoodsResponse>

    /**
     * Unlike getCatalogProducts, most parameters here are nullable. A null query, price bound,
     * limit or page is dropped from the URL, so passing null for maxPrice sends no max_price
     * parameter at all.
     */
    @GET("catalog/search/{city_id}")
    fun searchProducts(
        @Path("city_id") cityId: String,
        @Query("query") query: String?,
        @Query("availability") filter: String,
        @Query("without_rx_only") withoutRx: Int?,
        @Query("has_discount_only") hasDiscount: Int?,
        @Query("min_price") minPrice: Int?,
        @Query("max_price") maxPrice: Int?,
        @Query("pharmacies[]") pharmaciesId: List<Int>,
        @Query("limit") limit: Int?,
        @Query("page") page: Int?
    ): Single<GoodsResponse>

    /**
     * Barcode matches come back as an AnalogResponse, the same type used for favourite products,
     * analogues and related products.
     */
    @GET("catalog/search_by_barcode/{city_id}")
    fun searchByBarcode(
        @Path("city_id") cityId: String,
        @Query("barcode") barcode: String
    ): Single<AnalogResponse>

    @GET("pharmacies/list/{city_id}")
    fun getPharmacies(@Path("city_id") cityId: String): Single<PharmaciesResponse>

    @GET("catalog/products/{city_id}/{product_id}")
    fun getProduct(
            @Path("city_id") cityId: String,
            @Path("product_id") productId: String
    ): Single<ProductResponse>

    @GET("pharmacies/get/{pharmacy_id}")
    fun getPharmacy(@Path("pharmacy_id") pharmacyId: String): Single<PharmacyResponse>

    @GET("catalog/analogs/{city_id}/{product_id}")
    fun getAnalogs(
            @Path("city_id") cityId: String,
            @Path("product_id") productId: String
    ): Single<AnalogResponse>

    @GET("catalog/related_products/{city_id}/{product_id}")
    fun getRelatedProducts(@Path("city_id") cityId: String,
                           @Path("product_id") productId: String): Single<AnalogResponse>
}
