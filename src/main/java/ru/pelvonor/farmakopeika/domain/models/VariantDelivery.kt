/*
 * Holds one delivery variant's data (pharmacy, products, cost figures and delivery variant labels)
 * and makes it Parcelable. Gson fills the fields from JSON using the snake_case names in the
 * annotations. writeToParcel flattens the fields in a fixed order, and Creator.createFromParcel
 * reads them back in the same order with the same types, so a change on one side must be mirrored
 * on the other.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VariantDelivery (
    @SerializedName("availability_color")
    val availabilityColor: String? = null,
    @SerializedName("availability_info")
    val availabilityInfo: String? = null,
    @SerializedName("delivery_cost")
    val deliveryCost: Float? = null,
    @SerializedName("delivery_variants")
    val deliveryVariants: Map<String, String>? = null,
    val pharmacy: Pharmacy? = null,
    val products: List<Product>? = null,
    @SerializedName("products_cost")
    val productsCost: Double? = null,
    @SerializedName("total_cost")
    val totalCost: Double? = null,
    @SerializedName("total_cost_for_free_delivery")
    val totalCostForFreeDelivery: Float? = null,
    @SerializedName("delivery_cost_info")
    val deliveryCostInfo: String? = null
): Parcelable {
    // Each nullable value is preceded by a 1/0 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag, because Parcel.writeString records null itself and
        // readString returns it.
        parcel.writeString(availabilityColor)
        parcel.writeString(availabilityInfo)

        // For example, deliveryCost = 150f writes int 1 and then float 150.0, while null writes
        // only int 0, so the reader must check the flag before reading a float.
        if (deliveryCost != null) {
            parcel.writeInt(1)
            parcel.writeFloat(deliveryCost)
        } else {
            parcel.writeInt(0)
        }

        if (deliveryVariants != null) {
            parcel.writeInt(1)
            // The entry count is written before the pairs so the reader knows how many key/value
            // strings to consume; an empty map writes flag 1 and then count 0.
            parcel.writeInt(deliveryVariants.size)

            for ((key, value) in deliveryVariants) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } else {
            parcel.writeInt(0)
        }

        if (pharmacy != null) {
            parcel.writeInt(1)
            // Pharmacy writes itself inline into the same parcel, and createFromParcel reads it
            // back with Pharmacy.CREATOR at the matching position.
            pharmacy.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (products != null) {
            parcel.writeInt(1)
            parcel.writeInt(products.size)

            for (product in products) {
                // Products carry no per-item null flag because the list holds non-null Product
                // values, so reading takes exactly size products after the count.
                product.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (productsCost != null) {
            parcel.writeInt(1)
            parcel.writeDouble(productsCost)
        } else {
            parcel.writeInt(0)
        }

        if (totalCost != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalCost)
        } else {
            parcel.writeInt(0)
        }

        if (totalCostForFreeDelivery != null) {
            parcel.writeInt(1)
            parcel.writeFloat(totalCostForFreeDelivery)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(deliveryCostInfo)
    }

    /**
     * Returns 0, since the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A named class that the companion object instantiates once; its reads mirror writeToParcel
     * field by field.
     */
    class Creator : Parcelable.Creator<VariantDelivery> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): VariantDelivery {
            val availabilityColor = parcel.readString()
            val availabilityInfo = parcel.readString()

            val deliveryCost: Float?
            val shouldReadDeliveryCost = parcel.readInt()
            deliveryCost = if (shouldReadDeliveryCost != 0) {
                parcel.readFloat()
            } else {
                null
            }

            val deliveryVariants: Map<String, String>?
            val shouldReadDeliveryVariants = parcel.readInt()
            deliveryVariants = if (shouldReadDeliveryVariants != 0) {
                val count = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written, and count
                // presizes it.
                val map = LinkedHashMap<String?, String?>(count)
                for (i in 0 until count) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
                map as Map<String, String>
            } else {
                null
            }

            val pharmacy: Pharmacy?
            val shouldReadPharmacy = parcel.readInt()
            pharmacy = if (shouldReadPharmacy != 0) {
                Pharmacy.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            val products: List<Product>?
            val shouldReadProducts = parcel.readInt()
            products = if (shouldReadProducts != 0) {
                // Reads the count written by writeToParcel, then that many Products in sequence.
                val count = parcel.readInt()
                val list = ArrayList<Product>(count)
                for (i in 0 until count) {
                    val product = Product.CREATOR.createFromParcel(parcel)
                    list.add(product)
                }
                list
            } else {
                null
            }

            val productsCost: Double?
            val shouldReadProductsCost = parcel.readInt()
            productsCost = if (shouldReadProductsCost != 0) {
                parcel.readDouble()
            } else {
                null
            }

            val totalCost: Double?
            val shouldReadTotalCost = parcel.readInt()
            totalCost = if (shouldReadTotalCost != 0) {
                parcel.readDouble()
            } else {
                null
            }

            val totalCostForFreeDelivery: Float?
            val shouldReadTotalCostForFreeDelivery = parcel.readInt()
            totalCostForFreeDelivery = if (shouldReadTotalCostForFreeDelivery != 0) {
                parcel.readFloat()
            } else {
                null
            }

            // This is read last to match the final writeString, and every earlier read must
            // consume exactly what was written or this string comes from the wrong offset.
            val deliveryCostInfo = parcel.readString()

            return VariantDelivery(
                availabilityColor,
                availabilityInfo,
                deliveryCost,
                deliveryVariants,
                pharmacy,
                products,
                productsCost,
                totalCost,
                totalCostForFreeDelivery,
                deliveryCostInfo
            )
        }

        /**
         * Creates an empty array for Parcelable array reads, with every element starting as null.
         */
        override fun newArray(size: Int): Array<VariantDelivery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VariantDelivery> = Creator()
    }
}
