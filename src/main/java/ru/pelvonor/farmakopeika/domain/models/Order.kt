/*
 * Holds an order id and status string and implements Parcelable by hand: the optional id goes
 * behind a presence flag and the status is written as a nullable string, read back in that order.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Order(
    val id: Int? = null,
    val status: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast id for writeInt.
        val id = id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }

        dest.writeString(status)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(`in`: Parcel): Order {
                // Reads the flag first, then the id, then the status.
                return Order(
                    id = if (`in`.readInt() != 0) `in`.readInt() else null,
                    status = `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }


}
