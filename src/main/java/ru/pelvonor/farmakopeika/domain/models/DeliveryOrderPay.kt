/*
 * Holds the data for paying a delivery order, with snake_case JSON names mapped by Gson's
 * SerializedName, and moves it through a Parcel. Each nullable number is written as a presence
 * flag followed by the value. The Parcel constructor reads the same sequence back in declaration
 * order.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryOrderPay(
    @SerializedName("api_key")
    val apiKey: String? = null,
    val id: Int? = null,
    @SerializedName("shop_id")
    val shopId: Int? = null,
    @SerializedName("total_cost")
    val totalCost: Float? = null,
    @SerializedName("time_remaining_for_payment")
    val timeRemainingForPayment: Int? = null
) : Parcelable {

    /**
     * Each if reads a flag int first, and a nonzero flag means the value follows. For example, id
     * = 5 arrives as 1 then 5, while id = null arrives as a lone 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiKey)
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        shopId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        totalCost?.toFloat()?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        timeRemainingForPayment?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returning 0 reports that no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryOrderPay> {
        override fun createFromParcel(parcel: Parcel): DeliveryOrderPay {
            return DeliveryOrderPay(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryOrderPay?> {
            return arrayOfNulls(size)
        }
    }
}
