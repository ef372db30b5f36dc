// Stands in for the payment SDK's colour scheme (ru.evtatia.sdk.kassa.payments), which can't be had
// here.
package ru.evtatia.sdk.kassa.payments.ui.color

data class ColorScheme(val primaryColor: Int)
