package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * The card history filter: the operation (code, key) and the period (code, (from, to)).
 */
@Parcelize
data class FilterCardLocal(
    var pairOperation: Pair<Int, String> = Pair(1, "all"),
    var pairPeriod: Pair<Int, Pair<String?, String?>> = Pair(1, Pair(null, null))
) : Parcelable
