/*
 * Success case of PasswordChangeConfirmPhoneForgotResponse, holding the ChangePasswordProcess that
 * Gson maps from the JSON "process" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordChangeConfirmPhoneForgotSuccessResponse(
    @SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeConfirmPhoneForgotResponse()
