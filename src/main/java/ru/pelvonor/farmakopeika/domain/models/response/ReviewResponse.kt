/*
 * Wraps one optional review and, through @Parcelize, can be passed as a Parcelable.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import ru.pelvonor.farmakopeika.domain.models.Review

@Parcelize
data class ReviewResponse(
    val review: Review? = null
) : Parcelable
