/*
 * Holds one pharmacy record, filled from JSON by Gson: the SerializedName annotations map
 * snake_case keys onto these properties, and fields absent from the JSON stay null or false. It is
 * Parcelable so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable non-string
 * value is preceded by an int flag, 1 when present and 0 when null. Equality and hashing depend
 * only on id.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Pharmacy(
    var id: Int? = null,
    var address: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var phone: String? = null,
    var schedule: String? = null,
    @SerializedName("is_delivery_available")
    var isDeliveryAvailable: Boolean? = null,
    @SerializedName("is_reservation_available")
    var isReservationAvailable: Boolean? = null,
    var properties: List<Property>? = null,
    @SerializedName("current_min_price")
    var currentPrice: Float? = null,
    @SerializedName("previous_min_price")
    var previousPrice: Float? = null,
    @SerializedName("is_favorite")
    var isFavorite: Boolean = false
) : Parcelable {
    /**
     * Two pharmacies are equal when their ids match, whatever their prices, favourite state or
     * other fields; two instances with null ids are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class comparison rejects null (its javaClass is null) and any subclass instance.
        if (javaClass != other?.javaClass) return false

        other as Pharmacy

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Stays consistent with equals by hashing id alone; a null id hashes to 0, the same as id
        // 0.
        return id ?: 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pharmacy> = object : Parcelable.Creator<Pharmacy> {
            override fun createFromParcel(parcel: Parcel): Pharmacy {
                // Reads the presence flag first and the value only when the flag is non-zero, so
                // one read out of order shifts every later field.
                val id: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val address: String? = parcel.readString()
                val latitude: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
                val longitude: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
                val phone: String? = parcel.readString()
                val schedule: String? = parcel.readString()
                // Reads two ints, the presence flag and then the value, where non-zero means true.
                val isDeliveryAvailable: Boolean? =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isReservationAvailable: Boolean? =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // Reads the flag, then the count, then that many Property records through
                // Property.CREATOR; flag 1 and count 2 reads two records.
                val properties =
                    if (parcel.readInt() == 0) null else {
                        val count = parcel.readInt()
                        ArrayList<Property>(count).apply {
                            repeat(count) {
                                add(Property.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                val currentPrice: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
                val previousPrice: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
                // Reads one int with no flag, because isFavorite is non-nullable.
                val isFavorite: Boolean = parcel.readInt() != 0

                return Pharmacy(
                    id,
                    address,
                    latitude,
                    longitude,
                    phone,
                    schedule,
                    isDeliveryAvailable,
                    isReservationAvailable,
                    properties,
                    currentPrice,
                    previousPrice,
                    isFavorite
                )
            }

            override fun newArray(size: Int): Array<Pharmacy?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes id 5 as the ints 1, 5; a null id writes only 0.
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // Strings get no flag because writeString accepts null and readString returns it.
        parcel.writeString(address)
        latitude?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        longitude?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        parcel.writeString(phone)
        parcel.writeString(schedule)
        isDeliveryAvailable?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) }
            ?: parcel.writeInt(0)
        isReservationAvailable?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) }
            ?: parcel.writeInt(0)
        properties?.let {
            // Writes each Property with flags 0, after the list's size.
            parcel.writeInt(1); parcel.writeInt(it.size); for (property in it) {
                property.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        currentPrice?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
        previousPrice?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
        parcel.writeInt(if (isFavorite) 1 else 0)
    }
}
