package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Paging and price bounds of a list answer.
 */
@Parcelize
data class Meta(
    @SerializedName("current_page") var currentPage: Int? = null,
    @SerializedName("last_page") var lastPage: Int? = null,
    @SerializedName("products_min_price") var productsMinPrice: Int? = null,
    @SerializedName("products_max_price") var productsMaxPrice: Int? = null
) : Parcelable
