/*
 * Declares the RxJava form of the access-token request. It sends device, identity, push-token and
 * version details as query parameters and emits one TokenResponse as a Single.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.pelvonor.farmakopeika.domain.models.response.TokenResponse

interface TokenApi {
    @GET("authorization/get_access_token")
    fun getAccessToken(
        @Query("device_os") deviceOs: Int,
        @Query("identifier") identifier: String,
        @Query("id_token") idToken: String,
        @Query("push_token") pushToken: String,
        @Query("version") version: String
    ): Single<TokenResponse>
}
