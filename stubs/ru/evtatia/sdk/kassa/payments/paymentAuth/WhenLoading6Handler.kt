// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.paymentAuth.WhenLoading6Handler (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.paymentAuth

interface WhenLoading6Handler {
    val businessLogic: PaymentAuthBusinessLogic
    val action: PaymentAuthAction
}
