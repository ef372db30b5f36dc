// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.metrics.PaymentAuthRequiredMetrics (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.metrics

import ru.evtatia.sdk.kassa.payments.payment.CheckPaymentAuthRequiredGateway
import ru.evtatia.sdk.kassa.payments.payment.CurrentUserRepository

class PaymentAuthRequiredMetrics(
    val currentUserRepository: CurrentUserRepository,
    val checkPaymentAuthRequiredGateway: CheckPaymentAuthRequiredGateway,
)
