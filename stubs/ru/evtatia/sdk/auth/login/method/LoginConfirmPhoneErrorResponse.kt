// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneErrorResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginConfirmPhoneErrorResponse(
    @SerializedName(value = "error")
    val error: ProcessError,
) : LoginConfirmPhoneResponse()
