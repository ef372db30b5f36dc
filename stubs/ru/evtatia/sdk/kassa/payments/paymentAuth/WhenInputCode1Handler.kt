// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.paymentAuth.WhenInputCode1Handler (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.paymentAuth

interface WhenInputCode1Handler {
    val businessLogic: PaymentAuthBusinessLogic
    val action: PaymentAuthAction
}
