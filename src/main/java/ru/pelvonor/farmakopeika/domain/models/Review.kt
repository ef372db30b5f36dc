/*
 * Review data with every field optional; @Parcelize generates its Parcel reading and writing.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Review(
        val comment: String? = null,
        val created: Long? = null,
        val id: Int? = null,
        val rating: Int? = null
) : Parcelable
