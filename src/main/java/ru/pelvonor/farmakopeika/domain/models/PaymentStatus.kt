/*
 * Holds the result of a payment request: whether it was paid and an optional URL for a 3-D Secure
 * step. Gson fills it from JSON, and Parcelable support carries it between components.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentStatus(
    val paid: Boolean? = null,
    @SerializedName("3d_security_url") val secureUrl: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentStatus> {
        override fun createFromParcel(parcel: Parcel): PaymentStatus {
            return PaymentStatus(
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (paid != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (paid) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(secureUrl)
    }
}
