/*
 * Carries a creative's erid, its opf (mapped from JSON full_opf) and its start and end dates as
 * strings. It parcels them as four nullable strings.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Creative(
    val erid: String? = null,
    @SerializedName("full_opf") val opf: String? = null,
    @SerializedName("date_start") val dateStart: String? = null,
    @SerializedName("date_end") val dateEnd: String? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Strings are written in declaration order. createFromParcel reads them back in that order, so
     * reordering either side would swap field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(erid)
        writeString(opf)
        writeString(dateStart)
        writeString(dateEnd)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Creative> {
            override fun createFromParcel(parcel: Parcel) = Creative(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Creative>(size)
        }
    }
}
