// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.checkoutParameters.MockConfiguration (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

data class MockConfiguration(val paymentAuthPassed: Boolean = false)
