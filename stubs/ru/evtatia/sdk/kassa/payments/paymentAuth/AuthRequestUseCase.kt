// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.paymentAuth.AuthRequestUseCase (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

// No implementation: no authorization is ever requested.
interface AuthRequestUseCase {
    suspend fun requestAuth(linkWallet: Boolean, amount: Amount?): PaymentAuthAction
}
