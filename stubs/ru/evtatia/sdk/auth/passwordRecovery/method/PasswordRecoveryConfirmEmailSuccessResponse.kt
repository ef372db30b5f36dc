// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailSuccessResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

data class PasswordRecoveryConfirmEmailSuccessResponse(
    @SerializedName(value = "process")
    val process: PasswordRecoveryProcess,
) : PasswordRecoveryConfirmEmailResponse()
