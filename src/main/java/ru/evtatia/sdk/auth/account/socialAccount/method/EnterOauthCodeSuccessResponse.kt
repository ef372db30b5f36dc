/*
 * Success branch of EnterOauthCodeResponse; unlike the connect success reply it carries only a
 * ConnectSocialAccountProcess, without tmxSessionId.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess

internal data class EnterOauthCodeSuccessResponse(
    @SerializedName("process")val process: ConnectSocialAccountProcess,
) : EnterOauthCodeResponse()
