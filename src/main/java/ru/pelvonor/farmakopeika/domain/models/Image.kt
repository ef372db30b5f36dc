/*
 * A parcelable wrapper of one image URL, which may be null.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Image(
    val url: String? = null
) : Parcelable
