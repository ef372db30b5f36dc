/*
 * Describes one offer with current and previous price, quantity, seller and timing fields, all
 * nullable. Gson maps the snake_case JSON keys through SerializedName. As a Parcelable it writes
 * each nullable number behind an int flag (1 present, 0 null) and each String directly. CREATOR
 * reads them back in the same sequence, so adding or reordering a field means changing both
 * methods together.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Offer(
    @SerializedName("expiration_date")
    val expirationDate: Long? = null,
    val price: Float? = null,
    @SerializedName("previous_price")
    val previousPrice: Float? = null,
    val quantity: Int? = null,
    @SerializedName("seller_id")
    val sellerId: Int? = null,
    @SerializedName("serial_number")
    val serialNumber: String? = null,
    val type: String? = null,
    @SerializedName("when_formatted")
    val whenFormatted: String? = null,
    @SerializedName("when_timestamp")
    val whenTimestamp: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are val, so each null check smart-casts the field and no !! is needed for the
        // typed writes.
        if (expirationDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expirationDate)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(price)
        }
        if (previousPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(previousPrice)
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        if (sellerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sellerId)
        }
        // writeString accepts null, so these three strings need no presence flag.
        parcel.writeString(serialNumber)
        parcel.writeString(type)
        parcel.writeString(whenFormatted)
        if (whenTimestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(whenTimestamp)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {
            override fun createFromParcel(`in`: Parcel): Offer {
                // Each flag is read before its value; for a null price the flag is 0, readFloat is
                // skipped, and the next read starts at previousPrice's flag.
                return Offer(
                    expirationDate = if (`in`.readInt() != 0) `in`.readLong() else null,
                    price = if (`in`.readInt() != 0) `in`.readFloat() else null,
                    previousPrice = if (`in`.readInt() != 0) `in`.readFloat() else null,
                    quantity = if (`in`.readInt() != 0) `in`.readInt() else null,
                    sellerId = if (`in`.readInt() != 0) `in`.readInt() else null,
                    serialNumber = `in`.readString(),
                    type = `in`.readString(),
                    whenFormatted = `in`.readString(),
                    whenTimestamp = if (`in`.readInt() != 0) `in`.readInt() else null
                )
            }

            // Gives the platform a typed array of the requested size for unparcelling lists.
            override fun newArray(size: Int): Array<Offer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
