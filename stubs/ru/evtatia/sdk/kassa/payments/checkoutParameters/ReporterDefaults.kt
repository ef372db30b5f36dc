// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.checkoutParameters.ReporterDefaults (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter

// Nothing is reported anywhere.
object ReporterDefaults {
    @JvmStatic
    fun report(reporter: MetricsReporter, name: String, args: Any?, mask: Int, marker: Any?) {
    }
}
