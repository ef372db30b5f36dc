/*
 * Models the body of an order request: an optional Order holding nullable products, a total cost,
 * a Long sent under the JSON key bonus_card, an order type and a promocode. Each Product carries
 * offers and an optional Gift. Gson maps the fields to JSON, using the SerializedName keys where
 * they are given, and Parcelable lets the same tree pass between Android components. Writing
 * descends from UserOrderRequest through Order, Product, Gift and Offer, with each parent calling
 * its child's writeToParcel, and reading mirrors that descent through each type's CREATOR. The
 * parcel carries no field names, so each Creator must read values in exactly the order they were
 * written, or every later value is misread.
 */
package ru.pelvonor.farmakopeika.domain.models.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.pelvonor.farmakopeika.domain.models.Offer

// Parcel format: every nullable value is preceded by an int flag (1 = present, 0 = null).
data class UserOrderRequest(
    val order: Order? = null
) : Parcelable {

    /**
     * Writes the presence flag and, when the order is present, the Order's fields inline after it.
     * The nested call passes flags 0 rather than forwarding the incoming flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val order = this.order
        if (order != null) {
            parcel.writeInt(1)
            order.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor. The nested types return 0 for the same
     * reason.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reverses writeToParcel by consuming exactly the ints and values it wrote, in the same
     * sequence.
     */
    class Creator : Parcelable.Creator<UserOrderRequest> {
        override fun createFromParcel(parcel: Parcel): UserOrderRequest {
            // The flag is read first. A nonzero flag lets Order.CREATOR consume the Order's fields
            // from the current parcel position.
            return UserOrderRequest(
                if (parcel.readInt() != 0) Order.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * The framework uses this to allocate typed arrays, and every element starts as null.
         */
        override fun newArray(size: Int): Array<UserOrderRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserOrderRequest> = Creator()
    }

    /**
     * Order is built either by Gson from JSON or by Order.CREATOR from a parcel. Every field
     * defaults to null, so a JSON object that lacks some keys still constructs.
     */
    data class Order(
        val products: List<Product?>? = null,
        @SerializedName("total_cost")
        val totalCost: Float? = null,
        @SerializedName("bonus_card")
        val seldeNex: Long? = null,
        @SerializedName("order_type")
        val orderType: Int? = null,
        val promocode: String? = null,
    ) : Parcelable {

        /**
         * Fields are written as products, totalCost, seldeNex, orderType, promocode. For example,
         * products = [p, null] writes 1, 2, 1, then p's fields, then 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val products = this.products
            if (products != null) {
                parcel.writeInt(1)
                parcel.writeInt(products.size)
                for (product in products) {
                    if (product != null) {
                        parcel.writeInt(1)
                        product.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
            val totalCost = this.totalCost
            if (totalCost != null) {
                parcel.writeInt(1)
                parcel.writeFloat(totalCost)
            } else {
                parcel.writeInt(0)
            }
            val seldeNex = this.seldeNex
            if (seldeNex != null) {
                parcel.writeInt(1)
                parcel.writeLong(seldeNex)
            } else {
                parcel.writeInt(0)
            }
            val orderType = this.orderType
            if (orderType != null) {
                parcel.writeInt(1)
                parcel.writeInt(orderType)
            } else {
                parcel.writeInt(0)
            }
            // promocode gets no flag int because writeString encodes null itself, and readString
            // on the read side returns that null.
            parcel.writeString(promocode)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                val products: ArrayList<Product?>?
                if (parcel.readInt() != 0) {
                    // This is the element count written after the list's presence flag. For
                    // example, a written 2 runs the loop twice, and each pass reads a flag and,
                    // when the flag is 1, a Product.
                    var size = parcel.readInt()
                    // The size argument only presizes capacity and adds no elements.
                    products = ArrayList(size)
                    // A count of 0 skips the loop and yields an empty but non-null list. A null
                    // element is added as null, so positions match the written list.
                    while (size != 0) {
                        products.add(if (parcel.readInt() != 0) Product.CREATOR.createFromParcel(parcel) else null)
                        size--
                    }
                } else {
                    products = null
                }
                // Each scalar sits behind its own flag, in the order totalCost, seldeNex,
                // orderType. Reordering these reads would shift every value that follows.
                val totalCost = if (parcel.readInt() != 0) parcel.readFloat() else null
                val seldeNex = if (parcel.readInt() != 0) parcel.readLong() else null
                val orderType = if (parcel.readInt() != 0) parcel.readInt() else null
                val promocode = parcel.readString()
                // The constructor arguments are positional and must follow the declaration order
                // of Order's parameters.
                return Order(products, totalCost, seldeNex, orderType, promocode)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Order> = Creator()
        }

        /**
         * One entry of Order.products, parcelled in the order id, offers, gift.
         */
        data class Product(
            val id: Int? = null,
            val offers: List<Offer?>? = null,
            val gift: Gift? = null
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                val id = this.id
                if (id != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                } else {
                    parcel.writeInt(0)
                }
                val offers = this.offers
                if (offers != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(offers.size)
                    for (offer in offers) {
                        if (offer != null) {
                            parcel.writeInt(1)
                            // Offer's own writeToParcel decides its layout, so Offer.CREATOR on
                            // the read side has to consume exactly that many values.
                            offer.writeToParcel(parcel, 0)
                        } else {
                            parcel.writeInt(0)
                        }
                    }
                } else {
                    parcel.writeInt(0)
                }
                val gift = this.gift
                if (gift != null) {
                    parcel.writeInt(1)
                    gift.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<Product> {
                override fun createFromParcel(parcel: Parcel): Product {
                    // When the flag is 0, id stays null and no further int is consumed.
                    val id = if (parcel.readInt() != 0) parcel.readInt() else null
                    val offers: ArrayList<Offer?>?
                    if (parcel.readInt() != 0) {
                        var size = parcel.readInt()
                        offers = ArrayList(size)
                        while (size != 0) {
                            offers.add(if (parcel.readInt() != 0) Offer.CREATOR.createFromParcel(parcel) else null)
                            size--
                        }
                    } else {
                        offers = null
                    }
                    // The gift follows the offers in the stream, so it can be read only after the
                    // whole offers list, including every nested Offer, has been consumed.
                    val gift = if (parcel.readInt() != 0) Gift.CREATOR.createFromParcel(parcel) else null
                    return Product(id, offers, gift)
                }

                override fun newArray(size: Int): Array<Product?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Product> = Creator()
            }

            /**
             * A Gift uses the Product layout without the gift field: the id flag and value, then
             * the offers flag, count and elements.
             */
            data class Gift(
                val id: Int? = null,
                val offers: List<Offer?>? = null
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    val id = this.id
                    if (id != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(id)
                    } else {
                        parcel.writeInt(0)
                    }
                    val offers = this.offers
                    if (offers != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(offers.size)
                        for (offer in offers) {
                            if (offer != null) {
                                parcel.writeInt(1)
                                offer.writeToParcel(parcel, 0)
                            } else {
                                parcel.writeInt(0)
                            }
                        }
                    } else {
                        parcel.writeInt(0)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                class Creator : Parcelable.Creator<Gift> {
                    override fun createFromParcel(parcel: Parcel): Gift {
                        val id = if (parcel.readInt() != 0) parcel.readInt() else null
                        // This starts as null and stays null when the offers flag is 0, matching
                        // the single 0 written for a null list.
                        var offers: ArrayList<Offer?>? = null
                        if (parcel.readInt() != 0) {
                            // For example, offers = [o, null] was written as 1, 2, 1, then o's
                            // fields, then 0, so this reads 2 and the loop adds o and then null.
                            var size = parcel.readInt()
                            offers = ArrayList(size)
                            while (size != 0) {
                                offers.add(if (parcel.readInt() != 0) Offer.CREATOR.createFromParcel(parcel) else null)
                                size--
                            }
                        }
                        return Gift(id, offers)
                    }

                    override fun newArray(size: Int): Array<Gift?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    /**
                     * Gift.CREATOR is what Product's Creator calls directly, so this field must
                     * stay reachable as a static member.
                     */
                    @JvmField
                    val CREATOR: Parcelable.Creator<Gift> = Creator()
                }
            }
        }
    }
}
