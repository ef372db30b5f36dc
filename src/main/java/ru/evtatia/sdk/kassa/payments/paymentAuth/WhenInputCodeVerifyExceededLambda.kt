/*
 * Asks authRequestUseCase for a new authorization using the held RequestAuth action's linkWallet
 * and amount; any other action type makes the cast throw.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

class WhenInputCodeVerifyExceededLambda(
    private val logic: PresenterHolder,
) {
    suspend operator fun invoke() =
        logic.businessLogic.authRequestUseCase.requestAuth((logic.action as PaymentAuthAction.RequestAuth).linkWallet, (logic.action as PaymentAuthAction.RequestAuth).amount)
}
