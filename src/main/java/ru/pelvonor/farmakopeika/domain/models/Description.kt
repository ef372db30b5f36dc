/*
 * A title and value pair that the Parcelize plugin makes Parcelable without hand-written code.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Description(
    val title: String?,
    val value: String?
) : Parcelable
