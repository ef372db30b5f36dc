/*
 * Confirms the entered code by passing the ConfirmCode action's code and linkWallet to
 * confirmCodeUseCase; any other action type makes the cast throw.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

class WhenInputCodeLambda2(private val logic: WhenInputCode1Handler) {
    suspend operator fun invoke() =
        logic.businessLogic.confirmCodeUseCase.confirmCode((logic.action as PaymentAuthAction.ConfirmCode).code, (logic.action as PaymentAuthAction.ConfirmCode).linkWallet)
}
