/*
 * Wraps one optional DeliveryOrderPay so that it can be written to an Android Parcel.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import ru.pelvonor.farmakopeika.domain.models.DeliveryOrderPay

@Parcelize
data class DeliveryOrderPayResponse(
    val order: DeliveryOrderPay? = null,
) : Parcelable
