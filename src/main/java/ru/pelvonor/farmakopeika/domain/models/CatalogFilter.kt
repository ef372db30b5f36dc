/*
 * Holds catalog filter state and passes it between Android components as a Parcelable. The state
 * is an overall price range, a slider-selected price range, chosen pharmacies, an availability
 * mode and two checkbox flags. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order. The pharmacy list is written as a count followed by each Pharmacy's own
 * parcel data. equals compares pharmacy lists by size and membership rather than by position.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults are prices from 0 to DEFAULT_MAX_PRICE for both the overall and the selected range, no
 * pharmacies, availability AVAILABLE and both flags off.
 */
class CatalogFilter(
    var productsDefaultMinPrice: Int = 0, // общий минимум
    var productsDefaultMaxPrice: Int = DEFAULT_MAX_PRICE, // общий максимум
    var productsMinPrice: Int = 0, // выбранный минимум(по ползунку)
    var productsMaxPrice: Int = DEFAULT_MAX_PRICE, // выбранный максимум(по ползунку)
    var pharmacies: MutableList<Pharmacy> = mutableListOf(),
    var availability: String = AVAILABLE,
    var isWithoutRecipeChecked: Boolean = false,
    var isDiscountChecked: Boolean = false
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other !is CatalogFilter) return false
        // same pharmacies regardless of order
        var pharmacies = pharmacies.size == other.pharmacies.size
        // Each pharmacy of this filter must appear in the other list, so with equal sizes [A, B]
        // matches [B, A].
        for (pharmacy in this.pharmacies) {
            pharmacies = pharmacies && other.pharmacies.contains(pharmacy)
        }
        return productsDefaultMaxPrice == other.productsDefaultMaxPrice
                && productsDefaultMinPrice == other.productsDefaultMinPrice
                && productsMinPrice == other.productsMinPrice
                && productsMaxPrice == other.productsMaxPrice
                && pharmacies
                && availability == other.availability
                && isWithoutRecipeChecked == other.isWithoutRecipeChecked
                && isDiscountChecked == other.isDiscountChecked
    }

    override fun hashCode(): Int {
        var result = productsDefaultMinPrice
        result = 31 * result + productsDefaultMaxPrice
        result = 31 * result + productsMinPrice
        result = 31 * result + productsMaxPrice
        result = 31 * result + pharmacies.hashCode()
        result = 31 * result + availability.hashCode()
        result = 31 * result + isWithoutRecipeChecked.hashCode()
        result = 31 * result + isDiscountChecked.hashCode()
        return result
    }

    companion object {
        /**
         * Allowed values for availability; a new filter starts with AVAILABLE.
         */
        const val ALL = "all"
        const val AVAILABLE = "is_available"
        const val AVAILABLE_STOCKS = "is_available_in_stocks"
        const val AVAILABLE_PHARMACIES = "is_available_in_pharmacies"
        const val DEFAULT_MAX_PRICE = 1_000_000

        @JvmField
        val CREATOR = object : Parcelable.Creator<CatalogFilter> {
            // Arguments are read in exactly the order writeToParcel writes them. The int before
            // the pharmacies says how many Pharmacy records follow, so a stored 2 makes two
            // createFromParcel calls. The !! throws if availability was written as null. The flags
            // are decoded as any non-zero int meaning true.
            override fun createFromParcel(parcel: Parcel) = CatalogFilter(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                MutableList(parcel.readInt()) { Pharmacy.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<CatalogFilter>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productsDefaultMinPrice)
        parcel.writeInt(productsDefaultMaxPrice)
        parcel.writeInt(productsMinPrice)
        parcel.writeInt(productsMaxPrice)
        // The size goes first so that createFromParcel knows how many pharmacy records to read
        // back.
        parcel.writeInt(pharmacies.size)
        for (pharmacy in pharmacies) {
            pharmacy.writeToParcel(parcel, 0)
        }
        parcel.writeString(availability)
        // Booleans are stored as 1 or 0 ints, matching the != 0 checks when reading.
        parcel.writeInt(if (isWithoutRecipeChecked) 1 else 0)
        parcel.writeInt(if (isDiscountChecked) 1 else 0)
    }
}
