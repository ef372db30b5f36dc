/*
 * Sealed base for OAuth-code submission requests; each subclass fixes its provider in
 * oauthService.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.serializer.SocialAccountEnterOauthCodeRequestSerializer

/**
 * Where the declared type is SocialAccountEnterOauthCodeRequest, Gson uses this serializer instead
 * of reflection.
 */
@JsonAdapter(SocialAccountEnterOauthCodeRequestSerializer::class)
internal sealed class SocialAccountEnterOauthCodeRequest(
    @SerializedName("oauthService") val oauthService: OauthServiceProvider,
) {
    /**
     * Required of every variant; provider-specific fields live in the subclasses.
     */
    abstract val code: String
}
