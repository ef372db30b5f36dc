/*
 * Models an error payload with error and message text and a list of validation errors. Validation
 * errors can appear at the top level or nested inside params, so readers may need to check both
 * places.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ErrorResponse(
    val error: String?,
    val message: String?,
    @SerializedName("validation_errors")
    val validationErrors: List<ValidationError>?,
    val params: Params?,
) : Parcelable {

    /**
     * Carries a second validation_errors list under the same JSON key, read from inside the params
     * object.
     */
    @Parcelize
    data class Params(
        @SerializedName("validation_errors")
        val validationErrors: List<ValidationError>?
    ) : Parcelable

    /**
     * Describes one failed parameter: its name, the error text and the rejected value.
     */
    @Parcelize
    data class ValidationError(
        val param: String?,
        val error: String?,
        val value: String?,
    ) : Parcelable

}
