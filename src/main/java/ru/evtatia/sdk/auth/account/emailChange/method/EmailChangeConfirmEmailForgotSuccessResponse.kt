/*
 * Successful variant of the forgot-email confirmation response, carrying the ChangeEmailProcess
 * read from the JSON "process" field.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

import com.google.gson.annotations.SerializedName

data class EmailChangeConfirmEmailForgotSuccessResponse(
    @SerializedName(value = "process")
    val process: ChangeEmailProcess,
) : EmailChangeConfirmEmailForgotResponse()
