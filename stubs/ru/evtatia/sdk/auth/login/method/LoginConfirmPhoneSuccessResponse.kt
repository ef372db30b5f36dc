// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneSuccessResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginConfirmPhoneSuccessResponse(
    @SerializedName(value = "process")
    val process: LoginProcess,
) : LoginConfirmPhoneResponse()
