/*
 * Describes a delivery address that Gson maps to JSON and that Android can pass as a Parcelable. A
 * Parcel stores no field names, so writeToParcel and the Parcel constructor must handle the fields
 * in the same order. CREATOR rebuilds each instance through that constructor.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryAddress(
    @Transient val city: String? = null,
    @SerializedName("street_and_building")
    val streetAndBuilding: String? = null,
    val flat: String? = null,
    val porch: String? = null,
    val floor: String? = null,
    val comment: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val building: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(streetAndBuilding)
        parcel.writeString(flat)
        parcel.writeString(porch)
        parcel.writeString(floor)
        parcel.writeString(comment)
        // Each nullable Double is written as a flag int, then the value only if the flag is 1. A
        // null latitude writes a lone 0, and the constructor reads the flag before deciding
        // whether to read a double.
        latitude?.toDouble()?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        longitude?.toDouble()?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(building)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddress {
            return DeliveryAddress(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryAddress?> {
            return arrayOfNulls(size)
        }
    }
}
