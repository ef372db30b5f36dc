/*
 * Declares Retrofit endpoints for the user account and location: profile read and update, SMS-code
 * login, account deletion, and resolving a city from the city list, from coordinates or from an IP
 * address.
 */
package app.network.api

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse
import ru.pelvonor.farmakopeika.domain.models.response.LocationResponse
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse

interface UserApi {
    @GET("users/get")
    fun getUser(): Single<ProfileResponse>

    @PUT("users/update")
    fun updateProfile(@Body profileResponse: ProfileResponse): Observable<ProfileResponse>

    @POST("authorization/send_auth_sms")
    fun sendAuthSms(@Query("phone") phone: String): Completable

    /**
     * Phone and code go in the query string of a POST, and a successful call yields the user's
     * ProfileResponse.
     */
    @POST("authorization/auth")
    fun authorize(
        @Query("phone") phone: String,
        @Query("code") code: String
    ): Observable<ProfileResponse>

    @POST("users/delete")
    fun deleteUser(@Query("deletion_reason") deletionReason: String): Single<Boolean>

    @GET("locations/list")
    fun getLocations(): Single<LocationResponse>

    /**
     * Coordinates are passed as Strings, so callers control the formatting, e.g. "55.75" rather
     * than a Double.
     */
    @GET("locations/get_location_by_coordinates")
    fun getLocationByCoordinates(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): Single<CityResponse>

    @GET("locations/get_location_by_ip")
    fun getLocationByIp(@Query("ip") ip: String): Single<CityResponse>
}
