/*
 * Holds the costs of an order as three optional floats and lets it travel between Android
 * components as a Parcelable. Each field is written as a presence flag followed by its value, and
 * the CREATOR reads the fields back in the same order, so any new field must be added to both
 * sides at the same position.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

data class OrderInfo(
    var defaultCost: Float? = null,
    var totalCost: Float? = null,
    var discount: Float? = null
) : Parcelable {
    /**
     * Reads each field as a flag then a value, in the order writeToParcel writes them; a flag of 0
     * means null and no float follows.
     */
    companion object CREATOR : Parcelable.Creator<OrderInfo> {
        override fun createFromParcel(parcel: Parcel): OrderInfo {
            return OrderInfo(
                defaultCost = if (parcel.readInt() != 0) parcel.readFloat() else null,
                totalCost = if (parcel.readInt() != 0) parcel.readFloat() else null,
                discount = if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }
        override fun newArray(size: Int): Array<OrderInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 and the float when set, or only 0 when null; for defaultCost=100,
        // totalCost=null, discount=5 the parcel holds 1, 100.0, 0, 1, 5.0.
        defaultCost.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            } else {
                parcel.writeInt(0)
            }
        }
        totalCost.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            } else {
                parcel.writeInt(0)
            }
        }
        discount.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            } else {
                parcel.writeInt(0)
            }
        }
    }
}
