/*
 * Success result of the forgot-password branch, carrying the ChangePasswordProcess parsed from the
 * "process" JSON key, mirroring the error variant's "error".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordChangeEnterPasswordForgotSuccessResponse(
    @SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeEnterPasswordForgotResponse()
