/*
 * Sealed base for connect requests; each subclass pins oauthService and supplies applicationId and
 * clientId.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.serializer.SocialAccountRequestSerializer

/**
 * Where the declared type is SocialAccountRequest, Gson uses this serializer instead of
 * reflection.
 */
@JsonAdapter(SocialAccountRequestSerializer::class)
internal sealed class SocialAccountRequest(
    @SerializedName("oauthService") val oauthService: OauthServiceProvider,
) {
    abstract val applicationId: String
    abstract val clientId: String
}
