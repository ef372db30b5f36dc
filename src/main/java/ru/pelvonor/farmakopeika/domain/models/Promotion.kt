/*
 * Describes a promotion received as JSON via Gson, with its date range, discount settings, totals
 * and promoted products, and makes it Parcelable. writeToParcel emits the fields in declaration
 * order and flags each nullable number with a presence int. It then writes the product count and
 * each PromoProduct inline, and the Parcel constructor must consume exactly that sequence.
 * typeEnum maps the raw type string to PromotionType.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class Promotion(
    var id:Int?=null,
    var active:Int?=null,
    var name:String?=null,
    var description:String?=null,
    var type:String?=null,
    var strategy:String?=null,
    @SerializedName("amount_from")
    var amountFrom:Int?=null,
    var discount:Int?=null,
    @SerializedName("date_start")
    var dateStart:String?=null,
    @SerializedName("date_end")
    var dateEnd:String?=null,

    @SerializedName("total_before_discount")
    var totalBeforeDiscount:Double?=null,
    @SerializedName("total_after_discount")
    var totalAfterDiscount:Double?=null,
    var products: List<PromoProduct> = emptyList()
):Parcelable {
    /**
     * Arguments are evaluated left to right, so these reads follow the write order: a flag and an
     * int for id, active, amountFrom and discount, a flag and a double for the two totals, and
     * plain strings elsewhere.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readInt().let { count ->
            ArrayList<PromoProduct>(count).apply {
                // Reads count products back to back; each PromoProduct constructor consumes only
                // its own fields, leaving the parcel at the start of the next product. A count of
                // 2 yields two entries, and 0 leaves the list empty.
                repeat(count) { add(PromoProduct.CREATOR.createFromParcel(parcel)) }
            }
        }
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
        val active = this.active
        if (active != null) {
            parcel.writeInt(1)
            parcel.writeInt(active)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(type)
        parcel.writeString(strategy)
        val amountFrom = this.amountFrom
        if (amountFrom != null) {
            parcel.writeInt(1)
            parcel.writeInt(amountFrom)
        } else {
            parcel.writeInt(0)
        }
        val discount = this.discount
        if (discount != null) {
            parcel.writeInt(1)
            parcel.writeInt(discount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(dateStart)
        parcel.writeString(dateEnd)
        val totalBeforeDiscount = this.totalBeforeDiscount
        if (totalBeforeDiscount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalBeforeDiscount)
        } else {
            parcel.writeInt(0)
        }
        val totalAfterDiscount = this.totalAfterDiscount
        if (totalAfterDiscount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalAfterDiscount)
        } else {
            parcel.writeInt(0)
        }
        // The size goes before the items so the reader knows how many PromoProduct records to
        // rebuild. The property is non-nullable and defaults to an empty list, so there is no null
        // case here.
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            return Promotion(parcel)
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Recomputed on every read; a null type is passed as an empty string, and the nullable result
     * is whatever PromotionType.fromString returns.
     */
    val typeEnum: PromotionType?
        get() = PromotionType.fromString(type ?: "")

}
