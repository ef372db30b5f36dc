/*
 * Calls confirmCodeUseCase with a null code and the ConfirmWithoutCode action's linkWallet; any
 * other action type makes the cast throw.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

class WhenLoadingLambda4(private val logic: WhenLoading4Handler) {
    // Confirms without a code
    suspend operator fun invoke() =
        logic.businessLogic.confirmCodeUseCase.confirmCode(null, (logic.action as PaymentAuthAction.ConfirmWithoutCode).linkWallet)
}
