/*
 * Wraps an info string and a list of orders, where the list and each of its entries may be null.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import ru.pelvonor.farmakopeika.domain.models.Order

@Parcelize
data class OrderResponse(
    val info: String? = null,
    val orders: List<Order?>? = null
) : Parcelable
