// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.socialAccount

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountRequest
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal interface SocialAccountRepository {
    suspend fun socialAccount(request: SocialAccountRequest): Result<ConnectSocialAccountResponse>

    suspend fun deleteSocialAccount(oauthService: OauthServiceProvider): Result<UserAccount>
}
