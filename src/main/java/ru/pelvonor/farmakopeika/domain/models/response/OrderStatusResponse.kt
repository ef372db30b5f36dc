/*
 * Carries the status list that Gson reads from the statuses key, and unlike several sibling
 * responses it is not Parcelable.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName

import ru.pelvonor.farmakopeika.domain.models.Status

data class OrderStatusResponse(
    @SerializedName("statuses") var statuses: List<Status>? = null
)
