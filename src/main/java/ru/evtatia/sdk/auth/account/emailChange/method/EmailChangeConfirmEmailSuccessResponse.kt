/*
 * Successful variant of the email confirmation response, carrying the ChangeEmailProcess from the
 * JSON "process" field.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

import com.google.gson.annotations.SerializedName

data class EmailChangeConfirmEmailSuccessResponse(
    @SerializedName(value = "process")
    val process: ChangeEmailProcess,
) : EmailChangeConfirmEmailResponse()
