/*
 * Success result of the enter-password step, carrying the ChangePasswordProcess parsed from the
 * "process" JSON key for later steps.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordChangeEnterPasswordSuccessResponse(
    @SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeEnterPasswordResponse()
