// Stands in for the payment SDK's test switches (ru.evtatia.sdk.kassa.payments), which can't be
// had here.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

data class TestParameters(val showLogs: Boolean = false, val mockConfiguration: MockConfiguration? = null)
