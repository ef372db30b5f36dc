/*
 * Holds a nullable title and value pair that can pass through an Android Parcel, with the reading
 * and writing written by hand.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Property(
    var title: String? = null,
    var value: String? = null
) : Parcelable {
    /**
     * Reads title and then value, the same order writeToParcel writes them; changing only one of
     * the two orders would swap the fields.
     */
    constructor(parcel: Parcel) : this(title = parcel.readString(), value = parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Property> {
        override fun createFromParcel(parcel: Parcel): Property = Property(parcel)

        override fun newArray(size: Int): Array<Property?> = arrayOfNulls(size)
    }
}
