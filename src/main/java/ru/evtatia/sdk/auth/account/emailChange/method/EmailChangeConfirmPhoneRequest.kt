/*
 * Request body sending the phone confirmation input as JSON field "value".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName

data class EmailChangeConfirmPhoneRequest(
    @SerializedName(value = "value")
    val value: String,
)
