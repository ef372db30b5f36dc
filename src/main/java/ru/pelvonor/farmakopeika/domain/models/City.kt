/*
 * Models a city that Gson can fill from JSON, with code_kladr mapped to codeKladr. It travels
 * between Android components as a Parcelable. Each nullable Int and Boolean is parcelled with a
 * presence marker ahead of its value.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class City(
    var id: Int? = null,
    var name: String? = null,
    var popular: Boolean = false,
    var countCoincidence: Int? = null,
    var startsWith: Boolean? = null,
    @SerializedName("code_kladr") var codeKladr: String? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * A nullable field is written as a marker 1 followed by its value, or as a single 0 when null.
     * For example, id = 5 writes 1 then 5, and id = null writes only 0. startsWith writes its
     * value as 1 or 0 after the marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(name)
        writeInt(if (popular) 1 else 0)
        countCoincidence?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        startsWith?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        writeString(codeKladr)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<City> {
            // Arguments are evaluated in order, so each marker read decides whether the next int
            // belongs to this field. A 0 marker yields null without consuming a value.
            override fun createFromParcel(parcel: Parcel) = City(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<City>(size)
        }
    }
}
