/*
 * Error payload variant whose validation_errors are plain strings rather than objects with a
 * param, an error and a value.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName

data class ErrorValidationStringResponse(
    val error: String?,
    val message: String?,
    @SerializedName("validation_errors")
    val validationErrors: List<String>?,
)
