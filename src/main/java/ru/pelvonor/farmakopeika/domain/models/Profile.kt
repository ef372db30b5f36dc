/*
 * Carries a user's contact and personal details as five nullable strings and lets Android pass
 * them through a Parcel; CREATOR rebuilds instances via the Parcel constructor.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Profile(
    var name:String?=null,
    var phone:String?=null,
    var email:String?=null,
    var gender:String?=null,
    var birthday:String?=null,
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; reordering either side shifts
     * values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(gender)
        parcel.writeString(birthday)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
