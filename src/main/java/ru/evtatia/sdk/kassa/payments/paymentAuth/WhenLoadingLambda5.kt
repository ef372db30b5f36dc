/*
 * Sends PaymentAuthEffect.Cancel to businessLogic.showEffect; the block body makes invoke return
 * Unit.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

class WhenLoadingLambda5(private val logic: WhenLoading5Handler) {
    suspend operator fun invoke() {
        logic.businessLogic.showEffect(PaymentAuthEffect.Cancel)
    }
}
