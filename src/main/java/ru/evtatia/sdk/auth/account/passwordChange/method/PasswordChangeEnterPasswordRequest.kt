/*
 * Request body for the enter-password step; Gson writes the text under the "value" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

data class PasswordChangeEnterPasswordRequest(
    @SerializedName("value")
    val value: String
)
