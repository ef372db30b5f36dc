// Stands in for the payment SDK's screen look (ru.evtatia.sdk.kassa.payments), which can't be had
// here.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

import ru.evtatia.sdk.kassa.payments.ui.color.ColorScheme

data class UiParameters(val showLogo: Boolean = true, val colorScheme: ColorScheme? = null)
