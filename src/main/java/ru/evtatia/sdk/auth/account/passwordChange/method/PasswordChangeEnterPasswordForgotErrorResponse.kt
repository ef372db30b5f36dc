/*
 * Failure result of the forgot-password branch of password entry, holding the process error from
 * the "error" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordChangeEnterPasswordForgotErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordChangeEnterPasswordForgotResponse()
