/*
 * Declares the same access-token request as TokenApi but returns a plain Retrofit Call, which does
 * nothing until the caller runs execute() or enqueue().
 */
package app.network.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import ru.pelvonor.farmakopeika.domain.models.response.TokenResponse

interface TokenCallApi {

    @GET("authorization/get_access_token")
    fun getAccessToken(
        @Query("device_os") deviceOs: Int,
        @Query("identifier") identifier: String,
        @Query("id_token") idToken: String,
        @Query("push_token") pushToken: String,
        @Query("version") version: String
    ): Call<TokenResponse>

}
