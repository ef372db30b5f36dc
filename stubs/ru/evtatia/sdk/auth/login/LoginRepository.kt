// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.login.LoginRepository (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.login

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse

internal interface LoginRepository {
    suspend fun enterIdentifier(processId: String, request: LoginEnterIdentifierRequest): Result<LoginEnterIdentifierResponse>
}
