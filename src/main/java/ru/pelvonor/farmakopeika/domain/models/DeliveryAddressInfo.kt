/*
 * Carries an address, a comment and a cost as a Parcelable, written and read back in the same
 * field order.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

data class DeliveryAddressInfo(
    val address: String? = null,
    val comment: String? = null,
    val cost: Float? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readFloat() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(comment)
        // cost is written as 1 followed by the float when set, or as 0 alone when null. This
        // matches the flag check in the Parcel constructor.
        cost?.toFloat()?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAddressInfo> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddressInfo {
            return DeliveryAddressInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryAddressInfo?> {
            return arrayOfNulls(size)
        }
    }
}
