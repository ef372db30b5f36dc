/*
 * Failure result of the set-password step, carrying the process error parsed from the "error" JSON
 * key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordChangeSetPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordChangeSetPasswordResponse()
