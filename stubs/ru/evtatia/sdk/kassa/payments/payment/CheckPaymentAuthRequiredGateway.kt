// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.payment.CheckPaymentAuthRequiredGateway (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.payment

interface CheckPaymentAuthRequiredGateway {
    fun isPaymentAuthRequired(): Boolean

    fun isPaymentAuthPassed(): Boolean
}
