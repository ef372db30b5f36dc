/*
 * Gift holds a gift record whose snake_case JSON keys map onto the properties through
 * SerializedName, and it can be passed between Android components in a Parcel. writeToParcel
 * writes the fields in one fixed order and CREATOR.createFromParcel reads them back in that same
 * order, so the two must always be edited together. Offers are delegated to each Offer's own
 * writeToParcel and Offer.CREATOR.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a Gift can be built empty or from
 * partial JSON.
 */
data class Gift(
    var id: Int? = null,
    var name: String? = null,
    @SerializedName("photo_url")
    var photoUrl: String? = null,
    @SerializedName("required_quantity")
    var requiredQuantity: Int? = null,
    @SerializedName("available_quantity")
    var availableQuantity: Int? = null,
    var quantity: Int? = null,
    var offers: List<Offer>? = null,
    var sku: String? = null,
    @SerializedName("serial_number")
    var serialNumber: String? = null,
    @SerializedName("expiration_date")
    var expirationDate: Long? = null,
    var price: Float? = null
) : Parcelable {

    // Nullable values are preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property into a local lets the null check smart-cast it to Int, which a
        // mutable property would not allow.
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no presence flag because writeString and readString carry null themselves.
        parcel.writeString(name)
        parcel.writeString(photoUrl)
        val requiredQuantity = this.requiredQuantity
        if (requiredQuantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(requiredQuantity)
        } else {
            parcel.writeInt(0)
        }
        val availableQuantity = this.availableQuantity
        if (availableQuantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(availableQuantity)
        } else {
            parcel.writeInt(0)
        }
        val quantity = this.quantity
        if (quantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        } else {
            parcel.writeInt(0)
        }
        val offers = this.offers
        if (offers != null) {
            parcel.writeInt(1)
            // For two offers this writes 1, then 2, then each offer's fields in list order, while
            // a null list writes only 0; an empty list writes 1, 0 and so reads back as empty
            // rather than null.
            parcel.writeInt(offers.size)
            for (offer in offers) {
                offer.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sku)
        parcel.writeString(serialNumber)
        val expirationDate = this.expirationDate
        if (expirationDate != null) {
            parcel.writeInt(1)
            // The reader must use readLong here and readFloat for price, matching these widths.
            parcel.writeLong(expirationDate)
        } else {
            parcel.writeInt(0)
        }
        val price = this.price
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeFloat(price)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            // A nonzero flag means the value follows; reading anything out of the written order
            // shifts every later field.
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val name = parcel.readString()
            val photoUrl = parcel.readString()
            val requiredQuantity = if (parcel.readInt() != 0) parcel.readInt() else null
            val availableQuantity = if (parcel.readInt() != 0) parcel.readInt() else null
            val quantity = if (parcel.readInt() != 0) parcel.readInt() else null
            val offers: ArrayList<Offer>?
            if (parcel.readInt() != 0) {
                // The count comes from the parcel, and a count of 0 yields an empty list.
                var size = parcel.readInt()
                offers = ArrayList(size)
                while (size != 0) {
                    // Each call must consume exactly the bytes that the matching
                    // Offer.writeToParcel produced, or the fields after the list misalign.
                    offers.add(Offer.CREATOR.createFromParcel(parcel))
                    size--
                }
            } else {
                offers = null
            }
            val sku = parcel.readString()
            val serialNumber = parcel.readString()
            val expirationDate = if (parcel.readInt() != 0) parcel.readLong() else null
            val price = if (parcel.readInt() != 0) parcel.readFloat() else null
            return Gift(
                id,
                name,
                photoUrl,
                requiredQuantity,
                availableQuantity,
                quantity,
                offers,
                sku,
                serialNumber,
                expirationDate,
                price
            )
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }
}
