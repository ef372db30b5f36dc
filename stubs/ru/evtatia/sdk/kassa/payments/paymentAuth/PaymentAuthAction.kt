// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

sealed class PaymentAuthAction {
    class ConfirmCode(val code: String, val linkWallet: Boolean) : PaymentAuthAction()

    class RequestAuth(val linkWallet: Boolean, val amount: Amount?) : PaymentAuthAction()

    class ConfirmWithoutCode(val linkWallet: Boolean) : PaymentAuthAction()
}
