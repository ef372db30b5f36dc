// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.select.SelectAccount (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.select

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.march.Command

internal object SelectAccount {
    sealed class State {
        object Content : State()
    }

    sealed class Action {
        class SendAnalyticsForScreen(val processType: ProcessType) : Action()
    }

    interface AnalyticsLogger {
        operator fun invoke(state: State, action: Action)
    }

    interface CommandProcessor {
        suspend operator fun invoke(command: Command<*, Action>): Action
    }
}
