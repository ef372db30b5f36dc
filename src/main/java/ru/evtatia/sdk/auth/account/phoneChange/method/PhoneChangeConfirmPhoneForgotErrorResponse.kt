/*
 * Error result of the confirm-phone forgot call, holding the ProcessError from "error".
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PhoneChangeConfirmPhoneForgotErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PhoneChangeConfirmPhoneForgotResponse()
