/*
 * Success result of confirming the phone, carrying the ChangePasswordProcess parsed from the
 * "process" JSON key for the next step.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordChangeConfirmPhoneSuccessResponse(
    @SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeConfirmPhoneResponse()
