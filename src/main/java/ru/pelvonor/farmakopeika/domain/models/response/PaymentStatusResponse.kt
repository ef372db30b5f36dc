/*
 * Parcelable wrapper around the payment_status JSON object, and Gson leaves paymentStatus null
 * when that key is missing.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import ru.pelvonor.farmakopeika.domain.models.PaymentStatus

@Parcelize
data class PaymentStatusResponse(
    @SerializedName("payment_status") val paymentStatus: PaymentStatus? = null
) : Parcelable
