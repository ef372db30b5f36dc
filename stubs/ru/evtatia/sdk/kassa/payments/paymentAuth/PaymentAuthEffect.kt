// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEffect (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.paymentAuth

sealed class PaymentAuthEffect {
    object Cancel : PaymentAuthEffect()
}
