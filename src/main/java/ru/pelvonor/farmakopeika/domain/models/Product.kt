/*
 * Product holds the fields of a product record that Gson fills from JSON, and it is passed between
 * Android components as a Parcelable. writeToParcel writes every field in one fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so both must be changed
 * together. Nullable numbers, booleans, nested objects and lists carry an extra int presence flag,
 * while strings rely on Parcel's own null handling. The companion CREATOR is the entry point the
 * framework uses to rebuild instances.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * SerializedName on the backing field sets the JSON key, and properties without it use their own
 * name as the key. JvmName fixes the JVM accessor names. promotions has no default and is
 * non-nullable, so every construction must supply a list.
 */
data class Product(
    var id: Int? = null,
    var name: String? = null,
    var sku: String? = null,
    @get:JvmName("getSerialNumber")
    @set:JvmName("setSerialNumber")
    @field:SerializedName("serial_number")
    var serialNumber: String? = null,
    @get:JvmName("getExpirationDate")
    @set:JvmName("setExpirationDate")
    @field:SerializedName("expiration_date")
    var expirationDate: Long? = null,
    @get:JvmName("getCountPharmacies")
    @set:JvmName("setCountPharmacies")
    @field:SerializedName("count_pharmacies")
    var countPharmacies: Int? = null,
    @field:SerializedName("is_delivery_available")
    var isDeliveryAvailable: Boolean? = null,
    @field:SerializedName("is_rx")
    var isRx: Boolean? = null,
    @get:JvmName("getMinPrice")
    @set:JvmName("setMinPrice")
    @field:SerializedName("current_min_price")
    var minPrice: Float? = null,
    @get:JvmName("getPreviousMinPrice")
    @set:JvmName("setPreviousMinPrice")
    @field:SerializedName("previous_min_price")
    var previousMinPrice: Float? = null,
    @get:JvmName("getPhotoUrl")
    @set:JvmName("setPhotoUrl")
    @field:SerializedName("photo_url")
    var photoUrl: String? = null,
    var country: String? = null,
    var manufacturer: String? = null,
    @get:JvmName("getFormReleasing")
    @set:JvmName("setFormReleasing")
    @field:SerializedName("form_releasing")
    var formReleasing: String? = null,
    var packaging: String? = null,
    var gift: Gift? = null,
    var pharmacies: List<Pharmacy>? = null,
    var description: List<Description>? = null,
    @get:JvmName("getCount")
    @set:JvmName("setCount")
    @field:SerializedName("required_quantity")
    var count: Int? = null,
    @get:JvmName("getAvailableQuantity")
    @set:JvmName("setAvailableQuantity")
    @field:SerializedName("available_quantity")
    var availableQuantity: Int? = null,
    var offers: List<Offer>? = null,
    var price: Float? = null,
    var quantity: Int? = null,
    var promotions: List<Promotion>
) : Parcelable {
    // Returns 0 because no file descriptors or other special objects are written.
    override fun describeContents(): Int = 0
    // Any change to the order or encoding here must be mirrored in Creator.createFromParcel, or
    // every later field is read from the wrong offset.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // each nullable value is preceded by a 1/0 presence flag
            id.let { if (it != null) { writeInt(1); writeInt(it) } else writeInt(0) }
            // Strings get no presence flag because writeString accepts null and readString returns
            // it.
            writeString(name)
            writeString(sku)
            writeString(serialNumber)
            expirationDate.let { if (it != null) { writeInt(1); writeLong(it) } else writeInt(0) }
            countPharmacies.let { if (it != null) { writeInt(1); writeInt(it) } else writeInt(0) }
            // A Boolean takes two ints: the presence flag and then its value, so true is 1,1,
            // false is 1,0 and null is a single 0.
            isDeliveryAvailable.let { if (it != null) { writeInt(1); if (it) writeInt(1) else writeInt(0) } else writeInt(0) }
            isRx.let { if (it != null) { writeInt(1); if (it) writeInt(1) else writeInt(0) } else writeInt(0) }
            minPrice.let { if (it != null) { writeInt(1); writeFloat(it) } else writeInt(0) }
            previousMinPrice.let { if (it != null) { writeInt(1); writeFloat(it) } else writeInt(0) }
            writeString(photoUrl)
            writeString(country)
            writeString(manufacturer)
            writeString(formReleasing)
            writeString(packaging)
            // A present gift is written inline, right after its flag, by its own writeToParcel, so
            // Gift.CREATOR must consume exactly those bytes.
            gift.let { if (it != null) { writeInt(1); it.writeToParcel(this, 0) } else writeInt(0) }
            // Lists are written as the flag, the size, then each element inline. Two pharmacies
            // give 1, 2, p1, p2; an empty list gives 1, 0; null gives 0, so empty and null stay
            // distinct.
            pharmacies.let { if (it != null) { writeInt(1); writeInt(it.size); for (v in it) v.writeToParcel(this, 0) } else writeInt(0) }
            description.let { if (it != null) { writeInt(1); writeInt(it.size); for (v in it) v.writeToParcel(this, 0) } else writeInt(0) }
            count.let { if (it != null) { writeInt(1); writeInt(it) } else writeInt(0) }
            availableQuantity.let { if (it != null) { writeInt(1); writeInt(it) } else writeInt(0) }
            offers.let {
                if (it != null) {
                    writeInt(1)
                    writeInt(it.size)
                    for (v in it) v.writeToParcel(this, 0)
                } else writeInt(0)
            }
            price.let { if (it != null) { writeInt(1); writeFloat(it) } else writeInt(0) }
            quantity.let { if (it != null) { writeInt(1); writeInt(it) } else writeInt(0) }
            // promotions cannot be null, so only its size and elements are written, with no flag.
            promotions.let { writeInt(it.size); for (v in it) v.writeToParcel(this, 0) }
        }
    }

    class Creator : Parcelable.Creator<Product> {
        /**
         * Each optional field reads its flag first and reads the value only when the flag is
         * nonzero, matching the writer step by step.
         */
        override fun createFromParcel(`in`: Parcel): Product {
            val id = if (`in`.readInt()!=0) `in`.readInt() else null
            val name = `in`.readString()
            val sku = `in`.readString()
            val serialNumber = `in`.readString()

            val expirationDate = if (`in`.readInt()!=0) `in`.readLong() else null
            val countPharmacies = if (`in`.readInt()!=0) `in`.readInt() else null
            // Reads the two-int Boolean encoding: a 0 flag gives null, otherwise the second int
            // decides true or false.
            val isDeliveryAvailable = if (`in`.readInt()!=0) { if (`in`.readInt()!=0) true else false } else null
            val isRx = if (`in`.readInt()!=0) (if (`in`.readInt()!=0) true else false) else null
            val minPrice = if (`in`.readInt()!=0) `in`.readFloat() else null
            val previousMinPrice = if (`in`.readInt() !=0) `in`.readFloat() else null
            val photoUrl = `in`.readString()
            val country = `in`.readString()
            val manufacturer = `in`.readString()
            val formReleasing = `in`.readString()
            val packaging = `in`.readString()
            val gift = if (`in`.readInt()!=0) Gift.CREATOR.createFromParcel(`in`) else null
            // The loop "size-- != 0" runs exactly size times, so a written size of 0 gives an
            // empty list rather than null.
            val pharmacies =
                if (`in`.readInt()!=0) { `in`.run { var size = readInt(); ArrayList<Pharmacy>(size).apply { while (size-- != 0) add(
                    Pharmacy.CREATOR.createFromParcel(`in`)) } } } else null
            // Same flag, size and element layout as pharmacies, but each element is built by the
            // creator that creatorOf returns.
            val description =
                if (`in`.readInt()!=0) { `in`.run { var size = readInt(); ArrayList<Description>(size).apply { while (size-- != 0) add(
                    creatorOf(Description::class.java).createFromParcel(`in`)) } } } else null
            val count = if (`in`.readInt()!=0) `in`.readInt() else null
            val availableQuantity = if (`in`.readInt() !=0) `in`.readInt() else null
            val offers =
                if (`in`.readInt()!=0) { `in`.run { var size = readInt(); ArrayList<Offer>(size).apply { while (size-- != 0) add(
                    Offer.CREATOR.createFromParcel(`in`)) } } } else null
            val price = if (`in`.readInt()!=0)`in`.readFloat() else null
            val quantity = if (`in`.readInt()!=0) `in`.readInt() else null
            // No flag is read here, because the writer never writes one for promotions; the result
            // is always a list.
            val promotions =
                `in`.run { var size = readInt(); ArrayList<Promotion>(size).apply { while (size-- != 0) add(
                    Promotion.CREATOR.createFromParcel(`in`)) } }
            // The arguments are positional and follow the primary constructor's order, so
            // reordering the properties requires updating this call too.
            return Product(
                id,
                name,
                sku,
                serialNumber,
                expirationDate,
                countPharmacies,
                isDeliveryAvailable,
                isRx,
                minPrice,
                previousMinPrice,
                photoUrl,
                country,
                manufacturer,
                formReleasing,
                packaging,
                gift,
                pharmacies,
                description,
                count,
                availableQuantity,
                offers,
                price,
                quantity,
                promotions
            )
        }

        /**
         * Returns an array of the requested length holding only nulls.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the name Android looks up to
         * unparcel a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }

}
