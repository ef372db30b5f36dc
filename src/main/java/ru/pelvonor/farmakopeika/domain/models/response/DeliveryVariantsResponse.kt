/*
 * Parcelable holder for the delivery variants, where a null list and an empty list are different
 * states.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery

@Parcelize
data class DeliveryVariantsResponse(
    val variants: List<VariantDelivery>? = null
) : Parcelable
