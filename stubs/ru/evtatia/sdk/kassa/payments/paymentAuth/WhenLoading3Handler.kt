// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.paymentAuth.WhenLoading3Handler (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.paymentAuth

interface WhenLoading3Handler {
    val businessLogic: PaymentAuthBusinessLogic
    val action: PaymentAuthAction
}
