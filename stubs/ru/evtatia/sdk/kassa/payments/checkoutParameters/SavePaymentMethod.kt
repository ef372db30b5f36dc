// Stands in for the payment SDK's save-card choice (ru.evtatia.sdk.kassa.payments), which can't be
// had here.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

enum class SavePaymentMethod { ON, OFF, USER_SELECTS }
