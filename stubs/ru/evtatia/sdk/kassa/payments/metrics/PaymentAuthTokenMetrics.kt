// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.metrics.PaymentAuthTokenMetrics (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.metrics

import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTokenRepository

class PaymentAuthTokenMetrics(val paymentAuthTokenRepository: PaymentAuthTokenRepository)
