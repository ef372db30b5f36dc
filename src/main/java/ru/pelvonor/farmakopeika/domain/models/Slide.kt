/*
 * Parcelable slide data; Gson fills the camel-case fields from the content_url and
 * content_url_target keys.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Image and Creative must be types Parcelize can write; images starts as an empty list, not null.
 */
@Parcelize
data class Slide(
    var id: Int? = null,
    var title: String? = null,
    @SerializedName("content_url")
    var contentUrl: String? = null,
    @SerializedName("content_url_target")
    var contentUrlTarget: String? = null,
    var images: List<Image> = listOf(),
    var creative: Creative? = null
) : Parcelable
