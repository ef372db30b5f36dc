// Stands in for the payment SDK's amount (ru.evtatia.sdk.kassa.payments), which can't be had here.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

import java.math.BigDecimal
import java.util.Currency

data class Amount(val value: BigDecimal, val currency: Currency)
