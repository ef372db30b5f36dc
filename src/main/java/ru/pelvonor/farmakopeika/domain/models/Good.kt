/*
 * Models a product that Gson reads from JSON, where SerializedName maps snake_case keys and the
 * other fields use their own names, and that can be written to and rebuilt from an Android Parcel.
 * Identity rests on id alone: equals and hashCode ignore every other field. writeToParcel and
 * CREATOR.createFromParcel together define one byte layout, field for field and flag for flag, so
 * a change to one needs the same change to the other. The companion also totals price times count
 * over a list of goods.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Because equals, hashCode and toString are written out below, the data class uses them instead of
 * generated ones, while copy and the componentN functions are still generated from the
 * constructor.
 */
data class Good(
    var id: Int? = null,
    var name: String? = null,
    @SerializedName("expiration_date")
    var expirationDate: Long? = null,
    @SerializedName("count_pharmacies")
    var countPharmacies: Int? = null,
    @SerializedName("is_delivery_available")
    var isDeliveryAvailable: Boolean? = null,
    @SerializedName("is_rx")
    var isRx: Boolean? = null,
    @SerializedName("is_isg")
    var isIsg: Boolean? = null,
    @SerializedName("current_min_price")
    var minPrice: Float? = null,
    @SerializedName("previous_min_price")
    var previousMinPrice: Float? = null,
    @SerializedName("photo_url")
    var photoUrl: String? = null,
    var gift: Gift? = null,
    @SerializedName("required_quantity")
    var required_quantity: Int? = null,
    var description: List<Description>? = null,
    var pharmacies: List<Pharmacy>? = null,
    var country: String? = null,
    var manufacturer: String? = null,
    @SerializedName("form_releasing")
    var formReleasing: String? = null,
    var packaging: String? = null,

    var isFavorite: Boolean = false,
    var count: Int = 0,
    var isBasket: Boolean = false,
    var promotions: List<Promotion> = emptyList(),
    var url: String? = null,
    var creative: Creative? = null
) : Parcelable {
    /**
     * Null and zero both give false: a countPharmacies of 3 gives true, while 0 or null gives
     * false.
     */
    val inPharmacies: Boolean
        get() = if (countPharmacies != null) (countPharmacies ?: 0) > 0 else false

    /**
     * Returns 0 to declare that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only id is compared, so two goods with the same id are equal even when price, count or flags
     * differ, and two goods whose id is null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Good

        return id == other.id
    }

    // Each nullable value is preceded by a presence flag (1 or 0)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // Strings carry no presence flag because writeString records null itself and readString
        // gives it back as null.
        parcel.writeString(name)
        val expirationDate = expirationDate
        if (expirationDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(expirationDate)
        } else {
            parcel.writeInt(0)
        }
        val countPharmacies = countPharmacies
        if (countPharmacies != null) {
            parcel.writeInt(1)
            parcel.writeInt(countPharmacies)
        } else {
            parcel.writeInt(0)
        }
        val isDeliveryAvailable = isDeliveryAvailable
        if (isDeliveryAvailable != null) {
            parcel.writeInt(1)
            // Booleans become 1 or 0 after the flag, so null writes [0], false writes [1, 0] and
            // true writes [1, 1].
            parcel.writeInt(if (isDeliveryAvailable) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val isRx = isRx
        if (isRx != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isRx) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val isIsg = isIsg
        if (isIsg != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isIsg) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val minPrice = minPrice
        if (minPrice != null) {
            parcel.writeInt(1)
            parcel.writeFloat(minPrice)
        } else {
            parcel.writeInt(0)
        }
        val previousMinPrice = previousMinPrice
        if (previousMinPrice != null) {
            parcel.writeInt(1)
            parcel.writeFloat(previousMinPrice)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(photoUrl)
        val gift = gift
        if (gift != null) {
            parcel.writeInt(1)
            // The nested gift writes its own fields here, and the reader relies on Gift.CREATOR
            // consuming exactly what this call produced.
            gift.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val required_quantity = required_quantity
        if (required_quantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(required_quantity)
        } else {
            parcel.writeInt(0)
        }
        val description = description
        if (description != null) {
            parcel.writeInt(1)
            // The size goes ahead of the items so the reader knows how many to rebuild; a null
            // list writes [0] and an empty one writes [1, 0].
            parcel.writeInt(description.size)
            for (item in description) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val pharmacies = pharmacies
        if (pharmacies != null) {
            parcel.writeInt(1)
            parcel.writeInt(pharmacies.size)
            for (pharmacy in pharmacies) {
                pharmacy.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(country)
        parcel.writeString(manufacturer)
        parcel.writeString(formReleasing)
        parcel.writeString(packaging)
        // These fields are non-null, so they go out without a presence flag and the reader takes
        // them directly.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(count)
        parcel.writeInt(if (isBasket) 1 else 0)
        // promotions cannot be null, so only its size and items are written; an empty list writes
        // a single 0.
        parcel.writeInt(promotions.size)
        for (promotion in promotions) {
            promotion.writeToParcel(parcel, 0)
        }
        parcel.writeString(url)
        val creative = creative
        if (creative != null) {
            parcel.writeInt(1)
            creative.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Matches equals by hashing only id, with a null id hashing to 0, so a HashSet or HashMap
     * keeps one good per id.
     */
    override fun hashCode(): Int {
        return id ?: 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Good> {
            // Reads back in the exact order writeToParcel wrote, taking each flag before its
            // value; one read out of place shifts every later field.
            override fun createFromParcel(parcel: Parcel): Good {
                // In each if, the flag is read first and the value is read only when the flag was
                // nonzero, mirroring the writer.
                val id = if (parcel.readInt() != 0) parcel.readInt() else null
                val name = parcel.readString()
                val expirationDate = if (parcel.readInt() != 0) parcel.readLong() else null
                val countPharmacies = if (parcel.readInt() != 0) parcel.readInt() else null
                val isDeliveryAvailable = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val isRx = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val isIsg = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val minPrice = if (parcel.readInt() != 0) parcel.readFloat() else null
                val previousMinPrice = if (parcel.readInt() != 0) parcel.readFloat() else null
                val photoUrl = parcel.readString()
                val gift = if (parcel.readInt() != 0) Gift.CREATOR.createFromParcel(parcel) else null
                val requiredQuantity = if (parcel.readInt() != 0) parcel.readInt() else null
                val description = if (parcel.readInt() != 0) {
                    // The stored size sets both the list capacity and the number of items read.
                    val size = parcel.readInt()
                    val list = ArrayList<Description>(size)
                    repeat(size) { list.add(creatorOf(Description::class.java).createFromParcel(parcel)) }
                    list
                } else {
                    null
                }
                val pharmacies = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<Pharmacy>(size)
                    repeat(size) { list.add(Pharmacy.CREATOR.createFromParcel(parcel)) }
                    list
                } else {
                    null
                }
                val country = parcel.readString()
                val manufacturer = parcel.readString()
                val formReleasing = parcel.readString()
                val packaging = parcel.readString()
                // Non-null fields are read directly, matching the writer's unflagged ints.
                val isFavorite = parcel.readInt() != 0
                val count = parcel.readInt()
                val isBasket = parcel.readInt() != 0
                val promotionsSize = parcel.readInt()
                val promotions = ArrayList<Promotion>(promotionsSize)
                repeat(promotionsSize) { promotions.add(Promotion.CREATOR.createFromParcel(parcel)) }
                val url = parcel.readString()
                val creative = if (parcel.readInt() != 0) Creative.CREATOR.createFromParcel(parcel) else null
                // Arguments are positional and must follow the constructor order; requiredQuantity
                // fills the required_quantity property.
                return Good(
                    id, name, expirationDate, countPharmacies, isDeliveryAvailable, isRx, isIsg, minPrice,
                    previousMinPrice, photoUrl, gift, requiredQuantity, description, pharmacies, country,
                    manufacturer, formReleasing, packaging, isFavorite, count, isBasket, promotions, url, creative
                )
            }

            // Gives an array of nulls of the requested size for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<Good?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Sums minPrice times count per good, with a null price adding 0: a price of 10.5 with
         * count 2 plus a null price with count 3 gives 21.0, and an empty list gives 0.
         */
        fun getTotalPrice(goods: ArrayList<Good>): Float {
            var total = 0f
            for (good in goods) {
                total += good.minPrice?.times(good.count) ?: 0f
            }
            return total
        }
    }

    /**
     * Lists every field, unlike equals, so two equal goods can print differently.
     */
    override fun toString(): String {
        return "Good(id=$id, name=$name, expirationDate=$expirationDate, countPharmacies=$countPharmacies, isDeliveryAvailable=$isDeliveryAvailable, isRx=$isRx, isIsg=$isIsg, minPrice=$minPrice, previousMinPrice=$previousMinPrice, photoUrl=$photoUrl, gift=$gift, required_quantity=$required_quantity, description=$description, pharmacies=$pharmacies, country=$country, manufacturer=$manufacturer, formReleasing=$formReleasing, packaging=$packaging, isFavorite=$isFavorite, count=$count, isBasket=$isBasket, promotions=$promotions, url=$url, creative=$creative)"
    }
}
