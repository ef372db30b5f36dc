/*
 * Card with number and balance; isActive reads the JSON key "active", while isSelected keeps its
 * own name.
 */
package ru.pelvonor.farmakopeika.domain.models

import com.google.gson.annotations.SerializedName

data class Card(
    val number: Long = 0,
    val balance: Float = 0f,
    @SerializedName("active")
    var isActive: Boolean = false,
    var isSelected: Boolean = false,
)
