package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * A purchase-variant filter: its code is sent back to the server.
 */
@Parcelize
data class Filter(
    val code: String? = null,
    val name: String? = null,
    @SerializedName("count_variants") val countVariants: Int? = null
) : Parcelable
