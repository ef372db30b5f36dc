// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthBusinessLogic (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.paymentAuth

interface PaymentAuthBusinessLogic {
    val confirmCodeUseCase: ConfirmCodeUseCase
    val authRequestUseCase: AuthRequestUseCase

    suspend fun showState(state: Any?)

    suspend fun showEffect(effect: PaymentAuthEffect)
}
