/*
 * Forwards analytics events from the auth module to the metrics reporter held by the host, using
 * each event's toString as the event name.
 */
package ru.evtatia.sdk.kassa.payments.userAuth;

import ru.evtatia.sdk.auth.analytics.AnalyticsEvent;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;

public final class UserAuthAnalyticsLogger implements AnalyticsLogger {

    public final UserAuthHost feature;

    public UserAuthAnalyticsLogger(UserAuthHost host) {
        this.feature = host;
    }

    @Override // ru.evtatia.sdk.auth.analytics.AnalyticsLogger
    public void onNewEvent(AnalyticsEvent analyticsEvent) {
        Intrinsics.checkNotNullParameter(analyticsEvent, "event");
        MetricsReporter metricsReporter = this.feature.reporter;
        if (metricsReporter != null) {
            // Only the event name is supplied; the remaining parameter of report keeps its
            // default.
            ru.evtatia.sdk.kassa.payments.checkoutParameters.ReporterDefaults.report(metricsReporter, analyticsEvent.toString(), null, 2, null);
        } else {
            // A reporter not yet set on the host throws UninitializedPropertyAccessException, so
            // events must not arrive before the host assigns it.
            Intrinsics.throwUninitializedPropertyAccessException("reporter");
            throw null;
        }
    }
}
