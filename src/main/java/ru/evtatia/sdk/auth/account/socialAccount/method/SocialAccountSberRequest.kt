/*
 * Sber variant of SocialAccountRequest, with the same fields as the Apple one but with
 * oauthService fixed to OauthServiceProvider.SBER.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class SocialAccountSberRequest(
    @SerializedName("applicationId")override val applicationId: String,
    @SerializedName("clientId")override val clientId: String,
) : SocialAccountRequest(oauthService = OauthServiceProvider.SBER)
