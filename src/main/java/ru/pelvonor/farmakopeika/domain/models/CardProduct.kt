/*
 * Parcelable line item whose nullable sku, name, quantity, price and total_price must all be given
 * to the constructor; each maps to the JSON key of the same name.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CardProduct(
    @SerializedName("sku")
    val sku: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("quantity")
    val quantity: Double?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("total_price")
    val total_price: Double?
) : Parcelable
