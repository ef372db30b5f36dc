/*
 * Apple variant of SocialAccountRequest: it fixes oauthService to OauthServiceProvider.APPLE in
 * the base constructor, so callers supply only the application and client ids.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class SocialAccountAppleRequest(
    @SerializedName("applicationId")override val applicationId: String,
    @SerializedName("clientId")override val clientId: String,
) : SocialAccountRequest(oauthService = OauthServiceProvider.APPLE)
