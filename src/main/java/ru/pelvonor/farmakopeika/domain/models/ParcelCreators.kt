package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable

/**
 * The CREATOR that @Parcelize writes into a class: Kotlin sources can't name it directly.
 */
@Suppress("UNCHECKED_CAST")
fun <T> creatorOf(type: Class<T>): Parcelable.Creator<T> =
    type.getField("CREATOR").get(null) as Parcelable.Creator<T>
