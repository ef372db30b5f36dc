/*
 * Immutable delivery address with an optional position and an id, which can be passed through a
 * Parcel. The parcel constructor reads the fields in exactly the order writeToParcel writes them.
 * The nullable coordinates travel as a presence flag followed by the value.
 */
package ru.pelvonor.farmakopeika.data.cashe.models

import android.os.Parcel
import android.os.Parcelable

data class AddressDb(
    @JvmField val city: String? = null,
    @JvmField val street: String? = null,
    @JvmField val flat: String? = null,
    @JvmField val porch: String? = null,
    @JvmField val floor: String? = null,
    @JvmField val comment: String? = null,
    @JvmField val latitude: Double? = null,
    @JvmField val longitude: Double? = null,
    @JvmField val building: String? = null,
    @JvmField val id: Int = 0
) : Parcelable {
    /**
     * The read order must match writeToParcel field for field; changing only one side would shift
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(flat)
        parcel.writeString(porch)
        parcel.writeString(floor)
        parcel.writeString(comment)
        // Writes 1 and then the double, or only 0 when the value is null. For example, latitude
        // 55.75 writes 1 then 55.75, and a null latitude writes just 0.
        latitude?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        longitude?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        parcel.writeString(building)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires the companion to be named CREATOR so that Android can rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AddressDb> {
        override fun createFromParcel(parcel: Parcel): AddressDb {
            return AddressDb(parcel)
        }

        override fun newArray(size: Int): Array<AddressDb?> {
            return arrayOfNulls(size)
        }
    }
}
