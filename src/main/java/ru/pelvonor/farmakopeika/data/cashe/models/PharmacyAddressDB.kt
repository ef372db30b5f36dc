/*
 * Pairs a pharmacy id with its address text and makes it both parcelable and comparable by value.
 * writeToParcel writes the id and then the address, and the parcel constructor reads them back in
 * that same order. Equality, hashing and toString all use the same two fields.
 */
package ru.pelvonor.farmakopeika.data.cashe.models

import android.os.Parcel
import android.os.Parcelable

class PharmacyAddressDB(
    @JvmField var id: Int = 0,
    @JvmField var address: String? = null
) : Parcelable {
    /**
     * Reads the id before the address to match writeToParcel; swapping the order on only one side
     * would corrupt both values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PharmacyAddressDB> {
        override fun createFromParcel(parcel: Parcel): PharmacyAddressDB {
            return PharmacyAddressDB(parcel)
        }

        override fun newArray(size: Int): Array<PharmacyAddressDB?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PharmacyAddressDB) return false

        if (id != other.id) return false
        if (address != other.address) return false

        return true
    }

    /**
     * The hash is 31 × id plus the address's hash, and a null address adds 0; id 3 with no address
     * gives 93.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PharmacyAddressDB(id=$id, address=$address)"
    }

}
