/*
 * Request body for the set-password step; Gson writes the new text under "value".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

data class PasswordChangeSetPasswordRequest(
    @SerializedName("value")
    val value: String
)
