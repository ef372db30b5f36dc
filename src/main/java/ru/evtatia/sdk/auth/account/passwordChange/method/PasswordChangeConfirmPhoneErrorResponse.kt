/*
 * Failure case of PasswordChangeConfirmPhoneResponse, carrying the ProcessError read from the JSON
 * "error" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordChangeConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error : ProcessError
) : PasswordChangeConfirmPhoneResponse()
