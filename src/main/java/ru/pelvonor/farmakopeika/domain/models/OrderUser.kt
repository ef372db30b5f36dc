/*
 * Describes an order of a user and makes it Parcelable. writeToParcel puts the fields on the
 * parcel in a fixed order and createFromParcel reads them back in that same order, so the two must
 * change together. Nullable numbers and the nested Status go as a presence int followed by the
 * value, while the strings go directly, because Parcel string calls carry null themselves.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

data class OrderUser(
    var id: Int? = null,
    var type: String? = null,
    var source: String? = null,
    var total: Double? = null,
    var created: Long? = null,
    var status: Status? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OrderUser> {
        override fun createFromParcel(parcel: Parcel): OrderUser {
            // Named arguments are evaluated in written order, which matches the write order in
            // writeToParcel; reordering them here would shift every later read.
            return OrderUser(
                id = if (parcel.readInt() != 0) parcel.readInt() else null,
                type = parcel.readString(),
                source = parcel.readString(),
                total = if (parcel.readInt() != 0) parcel.readDouble() else null,
                created = if (parcel.readInt() != 0) parcel.readLong() else null,
                status = if (parcel.readInt() != 0) Status.CREATOR.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<OrderUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        parcel.writeString(type)
        parcel.writeString(source)
        total.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            } else {
                parcel.writeInt(0)
            }
        }
        created.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } else {
                parcel.writeInt(0)
            }
        }
        status.let {
            if (it != null) {
                parcel.writeInt(1)
                // Status appends its own fields right after the flag; createFromParcel expects
                // them at exactly this point.
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
    }


}
