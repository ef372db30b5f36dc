/*
 * Models an order-with-delivery request as nested data classes that Gson maps to JSON keys through
 * @SerializedName and that Android can pass around in a Parcel. The wrapper holds an optional
 * Order, an Order holds an optional address, costs and a list of Product, and each Product may
 * carry a Gift. Writing goes downward: each level writes its own fields and then hands the same
 * Parcel to the next level's writeToParcel. Reading goes through each CREATOR, whose
 * createFromParcel calls the Parcel constructor. Every Parcel constructor must read fields in
 * exactly the order and with exactly the types its writeToParcel wrote them, or all later values
 * are read from the wrong bytes.
 */
package ru.pelvonor.farmakopeika.domain.models.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress

/**
 * Holds at most one Order. A null order is written as just the 0 flag, so reading it back yields a
 * wrapper whose order is null.
 */
data class UserOrderWithDeliveryRequest(
    val order: Order? = null
) : Parcelable {

    /**
     * Reads the flag written by writeToParcel. Only when the flag is nonzero does Order.CREATOR
     * consume the order's bytes, starting at the current Parcel position.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Order.CREATOR.createFromParcel(parcel) else null
    )

    // Nullable values are written as a presence flag (1 or 0) followed by the value itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (order != null) {
            parcel.writeInt(1)
            // Writes the order inline, so its bytes follow the flag directly. The nested call
            // receives 0 rather than the caller's flags.
            order.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * 0 means the contents hold no file descriptors. The nested classes return the same value.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Annotated fields use snake_case JSON keys, and the bonus_card key is bound to seldeNex.
     * deliveryCost is a Float while productsCost and totalCost are Double, so the Parcel code uses
     * writeFloat for one and writeDouble for the others.
     */
    data class Order(
        val address: DeliveryAddress? = null,
        @SerializedName("delivery_cost")
        val deliveryCost: Float? = null,
        @SerializedName("delivery_date")
        val deliveryDate: String? = null,
        @SerializedName("products_cost")
        val productsCost: Double? = null,
        val products: List<Product>? = null,
        @SerializedName("total_cost")
        val totalCost: Double? = null,
        @SerializedName("bonus_card")
        val seldeNex: Long? = null,
        val promocode: String? = null
    ) : Parcelable {

        /**
         * Reads in write order: address, delivery cost, date, products cost, products, total cost,
         * seldeNex, promocode. The two strings carry no flag because readString itself returns
         * null for a string written as null.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) DeliveryAddress.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) {
                // The size written before the items tells how many Product records follow. For
                // example, flag 1, size 2 and then two products gives a two-item list, while flag
                // 1 with size 0 gives an empty list rather than null.
                val size = parcel.readInt()
                val list = ArrayList<Product>(size)
                // Each Product reads its own variable-length record, so the items must be read one
                // after another in list order.
                repeat(size) {
                    list.add(Product.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            },
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (address != null) {
                parcel.writeInt(1)
                address.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (deliveryCost != null) {
                parcel.writeInt(1)
                parcel.writeFloat(deliveryCost)
            } else {
                parcel.writeInt(0)
            }
            // No presence flag here: Parcel.writeString encodes null itself, and the constructor
            // reads it back with readString.
            parcel.writeString(deliveryDate)
            if (productsCost != null) {
                parcel.writeInt(1)
                parcel.writeDouble(productsCost)
            } else {
                parcel.writeInt(0)
            }
            if (products != null) {
                parcel.writeInt(1)
                // The count must come before the items, because the reader has no other way to
                // know where the list ends.
                parcel.writeInt(products.size)
                for (product in products) {
                    product.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            if (totalCost != null) {
                parcel.writeInt(1)
                parcel.writeDouble(totalCost)
            } else {
                parcel.writeInt(0)
            }
            if (seldeNex != null) {
                parcel.writeInt(1)
                parcel.writeLong(seldeNex)
            } else {
                parcel.writeInt(0)
            }
            // promocode is the last value, matching the final readString in the constructor.
            parcel.writeString(promocode)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * One ordered item with an optional Gift. Its record holds id, the sku and serialNumber
         * strings, expirationDate, quantity, price and then the gift record.
         */
        data class Product(
            var id: Int? = null,
            var sku: String? = null,
            @SerializedName("serial_number")
            var serialNumber: String? = null,
            @SerializedName("expiration_date")
            var expirationDate: Long? = null,
            var quantity: Int? = null,
            var price: Float? = null,
            var gift: Gift? = null
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) Gift.CREATOR.createFromParcel(parcel) else null
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The fields are var, so each nullable one is copied into a local val first.
                // Kotlin cannot smart-cast a mutable property to non-null after a null check.
                val id = this.id
                if (id != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(sku)
                parcel.writeString(serialNumber)

                val expirationDate = this.expirationDate
                if (expirationDate != null) {
                    parcel.writeInt(1)
                    parcel.writeLong(expirationDate)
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
                val price = this.price
                if (price != null) {
                    parcel.writeInt(1)
                    parcel.writeFloat(price)
                } else {
                    parcel.writeInt(0)
                }
                val gift = this.gift
                if (gift != null) {
                    parcel.writeInt(1)
                    // The gift record is nested inside this product's record, so the next product
                    // in the list starts only after the gift ends.
                    gift.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The Order constructor calls createFromParcel once for each list item. newArray
             * returns a typed array of the requested size filled with nulls.
             */
            companion object CREATOR : Parcelable.Creator<Product> {
                override fun createFromParcel(parcel: Parcel): Product {
                    return Product(parcel)
                }

                override fun newArray(size: Int): Array<Product?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Its Parcel field order differs from Product's: expirationDate, id and quantity come
             * first with flags, then serialNumber and sku.
             */
            data class Gift(
                @SerializedName("expiration_date")
                var expirationDate: Long? = null,
                var id: Int? = null,
                var quantity: Int? = null,
                @SerializedName("serial_number")
                var serialNumber: String? = null,
                var sku: String? = null,
            ) : Parcelable {

                /**
                 * Must mirror the write order exactly. For example, a Gift with only sku set is
                 * read as three 0 flags, then a null serialNumber, then the sku string.
                 */
                constructor(parcel: Parcel) : this(
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    val expirationDate = this.expirationDate
                    if (expirationDate != null) {
                        parcel.writeInt(1)
                        parcel.writeLong(expirationDate)
                    } else {
                        parcel.writeInt(0)
                    }
                    val id = this.id
                    if (id != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(id)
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
                    parcel.writeString(serialNumber)
                    parcel.writeString(sku)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Gift> {
                    override fun createFromParcel(parcel: Parcel): Gift {
                        return Gift(parcel)
                    }

                    override fun newArray(size: Int): Array<Gift?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * The wrapper's constructor uses this creator to read the order that follows a nonzero
         * flag.
         */
        companion object CREATOR : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                return Order(parcel)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Entry point for rebuilding the whole request from a Parcel. It starts the chain of reads
     * that reaches Order, Product and Gift.
     */
    companion object CREATOR : Parcelable.Creator<UserOrderWithDeliveryRequest> {
        override fun createFromParcel(parcel: Parcel): UserOrderWithDeliveryRequest {
            return UserOrderWithDeliveryRequest(parcel)
        }

        override fun newArray(size: Int): Array<UserOrderWithDeliveryRequest?> {
            return arrayOfNulls(size)
        }
    }
}
