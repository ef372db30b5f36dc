/*
 * Describes a product in a promotion, filled from JSON by Gson using the snake_case names in
 * SerializedName, and makes it Parcelable. writeToParcel and the Parcel constructor must agree
 * field by field: numbers that may be null travel as a presence int followed by the value, and
 * strings are written directly. Promotion writes and reads these records inline inside its own
 * parcel.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PromoProduct(
    var id:Int?=null,
    var name:String?=null,
    var url:String?=null,

    @SerializedName("current_min_price")
    var currentMinPrice:Double?=null,
    @SerializedName("previous_min_price")
    var previousMinPrice:Double?=null,
    @SerializedName("photo_url")
    var photoUrl:String?=null,
):Parcelable {
    /**
     * Each conditional reads the presence flag first, then reads the value only if the flag is
     * nonzero; for example, a null currentMinPrice arrives as a single 0, so the next read is the
     * flag for previousMinPrice.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number is preceded by a presence flag (1 = value follows, 0 = null)
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(url)
        val currentMinPrice = this.currentMinPrice
        if (currentMinPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(currentMinPrice)
        } else {
            parcel.writeInt(0)
        }
        val previousMinPrice = this.previousMinPrice
        if (previousMinPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(previousMinPrice)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(photoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoProduct> {
        override fun createFromParcel(parcel: Parcel): PromoProduct {
            return PromoProduct(parcel)
        }

        override fun newArray(size: Int): Array<PromoProduct?> {
            return arrayOfNulls(size)
        }
    }
}
