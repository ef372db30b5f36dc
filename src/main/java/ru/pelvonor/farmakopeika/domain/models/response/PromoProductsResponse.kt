/*
 * Pairs a nullable product list with optional meta; @Parcelize generates the Parcelable code so it
 * fits in a Bundle.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Meta

@Parcelize
data class PromoProductsResponse(
    val products: List<Good>? = null,
    var meta: Meta? = null
) : Parcelable
