/*
 * Request body whose single string is serialized under the JSON key "value".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

data class PasswordChangeConfirmPhoneRequest(
    @SerializedName("value")
    val value: String
)
