// Stands in for the payment SDK's payment methods (ru.evtatia.sdk.kassa.payments), which can't be
// had here.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

enum class PaymentMethodType { BANK_CARD }
