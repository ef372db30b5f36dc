/*
 * Holds one order's details as read from JSON by Gson, and through @Parcelize it becomes a
 * Parcelable that can be passed between Android components. Every property is nullable and
 * defaults to null, so keys missing from the JSON leave their property null.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import ru.pelvonor.farmakopeika.domain.models.DeliveryAddressInfo
import ru.pelvonor.farmakopeika.domain.models.DeliveryOrderPay
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import ru.pelvonor.farmakopeika.domain.models.Product
import ru.pelvonor.farmakopeika.domain.models.Status

@Parcelize
data class OrderInfoResponse(
    var id: Int? = null,
    var type: String? = null,
    var source: String? = null,
    var created: Long? = null,
    var status: Status? = null,
    @SerializedName("payment_data")
    val paymentData: DeliveryOrderPay? = null,
    @SerializedName("bonus_card")
    val seldeNex: Long? = null,
    @SerializedName("pharmacy")
    val pharmacy: Pharmacy? = null,
    val products: List<Product>? = null,
    @SerializedName("receive_date_info")
    val receiveDateInfo: String? = null,
    val delivery: DeliveryAddressInfo? = null,
    val total: Float? = null,
    val discount: Float? = null
) : Parcelable
