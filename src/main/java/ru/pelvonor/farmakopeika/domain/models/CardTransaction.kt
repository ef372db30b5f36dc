/*
 * Holds one bonus-card transaction parsed from JSON by Gson and passes it between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR sends unparcelling through that constructor. Any added
 * field must therefore go into both at the same position.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardTransaction(
    @SerializedName("id") val id: Int?,
    @SerializedName("date") val date: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("products") val products: List<CardProduct>?,
    @SerializedName("total_products_price") val total_products_price: Double?,
    @SerializedName("bonus_card_debit") val bonus_card_debit: Double?,
    @SerializedName("bonus_card_credit") val bonus_card_credit: Double?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The count written before the products lets the list be pre-sized and read back with
            // one createFromParcel call per element. An empty list round-trips as flag 1 with size
            // 0, not as null.
            val size = parcel.readInt()
            ArrayList<CardProduct>(size).apply {
                repeat(size) { add(creatorOf(CardProduct::class.java).createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Strings carry no presence flag because Parcel's writeString and readString already
        // encode null themselves.
        parcel.writeString(date)
        parcel.writeString(type)
        products?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Each product writes itself in place, so its layout must match what its creator reads
            // back at this point in the stream.
            it.forEach { product -> product.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        total_products_price?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        bonus_card_debit?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        bonus_card_credit?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardTransaction> = object : Parcelable.Creator<CardTransaction> {
            override fun createFromParcel(parcel: Parcel): CardTransaction {
                return CardTransaction(parcel)
            }

            override fun newArray(size: Int): Array<CardTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
