/*
 * Reports MigrationWhyMigrateScreenBanner once, when the object is constructed. The per-transition
 * invoke records nothing, so each new instance logs exactly one event.
 */
package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.MigrationWhyMigrateScreenBanner
import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration

internal class SoftMigrationAnalyticsLogger(analyticsLogger: AnalyticsLogger) :
    SoftMigration.AnalyticsLogger {

    init {
        analyticsLogger.onNewEvent(MigrationWhyMigrateScreenBanner)
    }

    override fun invoke(state: SoftMigration.State, action: SoftMigration.Action) {}
}
