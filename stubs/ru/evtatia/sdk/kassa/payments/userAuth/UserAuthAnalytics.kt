// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.userAuth.UserAuthAnalytics (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter

class UserAuthAnalytics(val reporter: MetricsReporter, val businessLogic: UserAuthBusinessLogic)
