// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.paymentAuth.PresenterHolder (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.paymentAuth

interface PresenterHolder {
    val businessLogic: PaymentAuthBusinessLogic
    val action: PaymentAuthAction
}
