/*
 * Two nullable delivery-availability flags, parsed by Gson and parcelled by hand. Each Boolean is
 * stored as two ints, a presence flag and then 1 or 0, so true, false and null all survive the
 * round trip.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartDelivery(
    @SerializedName("is_available") var is_available: Boolean? = null,
    @SerializedName("is_rx_products_available") var is_rx_products_available: Boolean? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        is_available?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        is_rx_products_available?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartDelivery> {
        override fun createFromParcel(parcel: Parcel): CartDelivery {
            return CartDelivery(parcel)
        }

        override fun newArray(size: Int): Array<CartDelivery?> {
            return arrayOfNulls(size)
        }
    }
}
