/*
 * Successful variant of the email confirmation resend response, carrying the ChangeEmailProcess
 * read from the JSON "process" field.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

import com.google.gson.annotations.SerializedName

data class EmailChangeConfirmEmailResendSuccessResponse(
    @SerializedName(value = "process")
    val process: ChangeEmailProcess,
) : EmailChangeConfirmEmailResendResponse()
