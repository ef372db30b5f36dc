/*
 * Declares Retrofit endpoints for informational content and card sign-up: terms, call-centre data,
 * news, sliders, FAQ, offers, product listings, app versions and feedback upload. Reads return a
 * Single, which delivers one parsed body or an error. The callback request and phone confirmation
 * return Completable and carry no result. addSeldeNex and confirmSeldeNexPhone both post JSON
 * bodies under cards/add; the second goes to its confirm_phone sub-path.
 */
package app.network.api

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.pelvonor.farmakopeika.domain.models.NewsArticleResponse
import ru.pelvonor.farmakopeika.domain.models.request.SeldeNexConfirmRequest
import ru.pelvonor.farmakopeika.domain.models.request.SeldeNexRequest
import ru.pelvonor.farmakopeika.domain.models.request.CallMeRequest
import ru.pelvonor.farmakopeika.domain.models.response.AppVersionsResponse
import ru.pelvonor.farmakopeika.domain.models.response.CallCenterResponse
import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse
import ru.pelvonor.farmakopeika.domain.models.response.ConditionResponse
import ru.pelvonor.farmakopeika.domain.models.response.FaqResponse
import ru.pelvonor.farmakopeika.domain.models.response.FeedbackConfigurationResponse
import ru.pelvonor.farmakopeika.domain.models.response.GoodsResponse
import ru.pelvonor.farmakopeika.domain.models.response.NewsResponse
import ru.pelvonor.farmakopeika.domain.models.response.OffersResponse
import ru.pelvonor.farmakopeika.domain.models.response.PersonalOfferResponse
import ru.pelvonor.farmakopeika.domain.models.response.PhoneResponse
import ru.pelvonor.farmakopeika.domain.models.response.PromoProductsResponse
import ru.pelvonor.farmakopeika.domain.models.response.SliderResponse
import ru.pelvonor.farmakopeika.domain.models.response.Terms

interface ContentApi {

    @GET("info/terms_and_condition/{city_id}")
    fun getTermsAndConditions(@Path("city_id") cityId: String): Single<Terms>

    @GET("support/call_centre_info/{city_id}")
    fun getCallCenterInfo(@Path("city_id") cityId: String): Single<CallCenterResponse>

    @GET("feedbacks/get_configuration")
    fun getFeedbackConfiguration(): Single<FeedbackConfigurationResponse>

    @GET("news/latest")
    fun getLatestNews(): Single<NewsResponse>

    /**
     * Calls the same cards/get endpoint as CardApi.getCards, but wraps the result in a Single
     * instead of an Observable.
     */
    @GET("cards/get")
    fun getCards(): Single<CardsResponse>

    @GET("promotions/personal/{city_id}")
    fun getPersonalOffers(@Path("city_id") cityId: String): Single<OffersResponse>

    /**
     * Retrofit omits any query parameter whose value is null. Passing null for a flag such as
     * hasDiscountOnly drops that filter entirely, whereas 0 sends has_discount_only=0. orderBy,
     * orderDirection, limit and page are non-null, so they are always sent.
     */
    @GET("catalog/products/{city_id}")
    fun getProducts(@Path("city_id") cityId: String,
                    @Query("category_id") category: Int?,
                    @Query("only_available") onlyAvailable: Int?,
                    @Query("available_in_stocks") availableInStocks: Int?,
                    @Query("available_in_pharmacies") availableInPharmacies: Int?,
                    @Query("has_discount_only") hasDiscountOnly: Int?,
                    @Query("has_gifts_only") hasGiftsOnly: Int?,
                    @Query("only_without_rx") onlyWithoutRx: Int?,
                    @Query("order_by") orderBy: String,
                    @Query("order_direction") orderDirection: String,
                    @Query("limit") limit: Int,
                    @Query("page") page: Int): Single<GoodsResponse>

    @GET("news/get/{news_id}")
    fun getNewsArticle(@Path("news_id") newsId: Int): Single<NewsArticleResponse>

    @GET("common/get_app_versions")
    fun getAppVersions(): Single<AppVersionsResponse>

    @GET("catalog/promo_products/{city_id}")
    fun getPromoProducts(@Path("city_id") cityId: String,
                         @Query("page") page: Int): Single<PromoProductsResponse>

    @GET("promotions/personal/{city_id}/{promotion_id}")
    fun getPersonalOffer(@Path("city_id") cityId: String,
                         @Path("promotion_id") promotionId: String): Single<PersonalOfferResponse>

    @GET("cards/condition")
    fun getCardCondition(): Single<ConditionResponse>

    @GET("support/get_faq")
    fun getFaq(): Single<FaqResponse>

    @POST("support/request_phone_callback")
    fun requestPhoneCallback(@Body callBack: CallMeRequest): Completable

    /**
     * Here limit and page are Strings, unlike the Int paging of the other list calls, so callers
     * pass values such as "20" and "1".
     */
    @GET("news/list")
    fun getNewsList(@Query("limit") limit: String,
                    @Query("page") page: String): Single<NewsResponse>

    @POST("cards/add/confirm_phone")
    fun confirmSeldeNexPhone(@Body seldeNexConfirmRequest: SeldeNexConfirmRequest): Completable

    @GET("sliders/get/{name}")
    fun getSlider(@Path("name") name: String): Single<SliderResponse>

    @POST("cards/add")
    fun addSeldeNex(@Body seldeNexRequest: SeldeNexRequest): Single<PhoneResponse>

    /**
     * Sends a multipart form where each named part is one field. Attachments are pre-built parts
     * added as they are. Retrofit leaves null optional scores, such as competence, out of the
     * body. rating is the only score that is always present.
     */
    @Multipart
    @POST("feedbacks/add")
    fun addFeedback(
            @Part("order_id") orderId: Int?,
            @Part("comment") comment: String,
            @Part attachments: List<MultipartBody.Part>,
            @Part("rating") rating: Int,
            @Part("quality_of_service") qualityOfService: Int?,
            @Part("store") store: Int?,
            @Part("products") products: Int?,
            @Part("competence") competence: Int?,
            @Part("client_needs_a_call") clientNeedsACall: Int?
    ): Single<Boolean>
}
