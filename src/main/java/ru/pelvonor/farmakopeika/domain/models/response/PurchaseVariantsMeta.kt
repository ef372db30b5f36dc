/*
 * Holds the non-null filter list sent with purchase variants; @Parcelize generates its Parcelable
 * implementation.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import ru.pelvonor.farmakopeika.domain.models.Filter

@Parcelize
data class PurchaseVariantsMeta(
    val filters: List<Filter>
) : Parcelable
