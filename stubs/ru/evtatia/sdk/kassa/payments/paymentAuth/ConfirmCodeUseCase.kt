// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.paymentAuth.ConfirmCodeUseCase (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.paymentAuth

// No implementation: no code is ever confirmed.
interface ConfirmCodeUseCase {
    suspend fun confirmCode(passphrase: String?, linkWallet: Boolean): PaymentAuthAction
}
