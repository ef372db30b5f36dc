/*
 * Failed variant of the phone confirmation response, holding the JSON "error" field as a
 * ProcessError.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import ru.evtatia.sdk.auth.model.ProcessError

import com.google.gson.annotations.SerializedName

data class EmailChangeConfirmPhoneErrorResponse(
    @SerializedName(value = "error")
    val error: ProcessError,
) : EmailChangeConfirmPhoneResponse()
