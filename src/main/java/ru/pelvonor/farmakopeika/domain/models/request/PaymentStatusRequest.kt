/*
 * Carries a payment token that Gson serializes under the key payment_token. It is also Parcelable,
 * as a single nullable string. createFromParcel reads back exactly that one string, so it must
 * stay matched to the write in writeToParcel.
 */
package ru.pelvonor.farmakopeika.domain.models.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentStatusRequest(
    @SerializedName("payment_token")
    val payment_token: String? = null,
) : Parcelable {
    class Creator : Parcelable.Creator<PaymentStatusRequest> {
        override fun createFromParcel(parcel: Parcel): PaymentStatusRequest {
            val paymentToken = parcel.readString()
            return PaymentStatusRequest(paymentToken)
        }

        override fun newArray(size: Int): Array<PaymentStatusRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentStatusRequest> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payment_token)
    }
}
