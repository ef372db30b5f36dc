/*
 * Success branch of ConnectSocialAccountResponse, carrying the resulting
 * ConnectSocialAccountProcess and an optional tmxSessionId.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess

internal data class ConnectSocialAccountSuccessResponse(
    @SerializedName("tmxSessionId")val tmxSessionId: String?,
    @SerializedName("process")val process: ConnectSocialAccountProcess,
) : ConnectSocialAccountResponse()
