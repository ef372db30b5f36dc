/*
 * Translates select-account actions into core analytics events. Only a SendAnalyticsForScreen
 * action in Content state can produce an event, and the process type chooses which one: login,
 * registration or migration. Any other process type, such as password recovery, emits nothing.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.SelectAccount.Action
import ru.evtatia.sdk.auth.account.select.SelectAccount.State
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger as CoreAnalyticsLogger
import ru.evtatia.sdk.auth.analytics.LoginChoiceAccount
import ru.evtatia.sdk.auth.analytics.MigrationChoiceAccount
import ru.evtatia.sdk.auth.analytics.RegistrationChoiceAccount

internal class SelectAccountAnalyticsLogger(
    private val analyticsLogger: CoreAnalyticsLogger
) : SelectAccount.AnalyticsLogger {

    override fun invoke(state: State, action: Action) {
        if (state is State.Content && action is Action.SendAnalyticsForScreen) {
            // The `return` in the when's else branch exits invoke before onNewEvent runs.
            // Unsupported process types therefore log nothing, rather than logging a default
            // event.
            analyticsLogger.onNewEvent(
                when (action.processType) {
                    ProcessType.LOGIN -> LoginChoiceAccount
                    ProcessType.ENROLLMENT -> RegistrationChoiceAccount
                    ProcessType.MIGRATION -> MigrationChoiceAccount
                    else -> return
                }
            )
        }
    }
}
