/*
 * Success result of the set-password step, carrying the ChangePasswordProcess parsed from the
 * "process" JSON key, as its error sibling carries "error".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordChangeSetPasswordSuccessResponse(
    @SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeSetPasswordResponse()
