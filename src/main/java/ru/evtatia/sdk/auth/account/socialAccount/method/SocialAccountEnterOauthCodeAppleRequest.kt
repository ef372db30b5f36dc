/*
 * Apple variant of SocialAccountEnterOauthCodeRequest; oauthService is fixed to APPLE and the
 * OAuth code is its only own field.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class SocialAccountEnterOauthCodeAppleRequest(
    @SerializedName("code")override val code: String,
) : SocialAccountEnterOauthCodeRequest(oauthService = OauthServiceProvider.APPLE)
