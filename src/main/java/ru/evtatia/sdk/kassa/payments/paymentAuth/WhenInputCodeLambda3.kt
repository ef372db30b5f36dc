/*
 * Requests authorization through authRequestUseCase with the RequestAuth action's linkWallet and
 * amount; any other action type makes the cast throw.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

class WhenInputCodeLambda3(private val logic: WhenInputCode2Handler) {
    suspend operator fun invoke() =
        logic.businessLogic.authRequestUseCase.requestAuth((logic.action as PaymentAuthAction.RequestAuth).linkWallet, (logic.action as PaymentAuthAction.RequestAuth).amount)
}
