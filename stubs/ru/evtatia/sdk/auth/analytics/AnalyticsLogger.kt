// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.analytics.AnalyticsLogger (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.analytics

interface AnalyticsLogger {
    fun onNewEvent(event: AnalyticsEvent)
}
