/*
 * A parcelable question-and-answer pair; both fields default to null.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Faq(
    val question: String? = null,
    val answer: String? = null
) : Parcelable
