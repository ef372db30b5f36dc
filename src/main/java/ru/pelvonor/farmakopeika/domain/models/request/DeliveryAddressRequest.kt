/*
 * Wraps an optional DeliveryAddress so it can be passed through an Android Parcel. writeToParcel
 * writes an int presence flag and then the address's own fields. Creator reads that flag first and
 * calls DeliveryAddress.CREATOR only when the flag is nonzero, so the read order must keep
 * matching the write order.
 */
package ru.pelvonor.farmakopeika.domain.models.request

import android.os.Parcel
import android.os.Parcelable
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress

data class DeliveryAddressRequest(
    val address: DeliveryAddress? = null
) : Parcelable {
    class Creator : Parcelable.Creator<DeliveryAddressRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddressRequest {
            // Any nonzero flag counts as present; 0 gives a null address.
            val address = if (parcel.readInt() != 0) DeliveryAddress.CREATOR.createFromParcel(parcel ) else null
            return DeliveryAddressRequest(address)
        }

        override fun newArray(size: Int): Array<DeliveryAddressRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddressRequest> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag precedes the optional address
        if (address != null) {
            parcel.writeInt(1)
            address.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
