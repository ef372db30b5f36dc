/*
 * Sber variant of SocialAccountEnterOauthCodeRequest: besides the code it carries the state and
 * redirectUrl, with oauthService fixed to SBER.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class SocialAccountEnterOauthCodeSberRequest(
    @SerializedName("code") override val code: String,
    @SerializedName("state") val state: String,
    @SerializedName("redirectUrl") val redirectUrl: String,
): SocialAccountEnterOauthCodeRequest(oauthService = OauthServiceProvider.SBER)
