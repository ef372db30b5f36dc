/*
 * Address suggestion read by Gson, with street_and_building mapped to streetAndBuilding, and
 * parcelable so it can travel in Android bundles.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddressSuggestion(
    @SerializedName("street_and_building")
    val streetAndBuilding: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val building: String? = null,
) : Parcelable
