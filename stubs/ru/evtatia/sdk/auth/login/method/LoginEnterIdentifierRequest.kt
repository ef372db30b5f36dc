// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

data class LoginEnterIdentifierRequest(
    @SerializedName(value = "value")
    val value: String,
)
