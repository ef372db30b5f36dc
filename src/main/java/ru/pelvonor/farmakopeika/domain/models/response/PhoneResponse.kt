/*
 * Carries an optional phone number read from the JSON key "phone".
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName

data class PhoneResponse(
    @SerializedName("phone")
    val phone: String? = null
)
