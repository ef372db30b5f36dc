// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.openSbol.OpenSbol (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.openSbol

import ru.evtatia.sdk.march.Command

interface OpenSbol {
    sealed class State {
        object Empty : State()
        object OpenSbolDialog : State()
        object Waiting : State()
    }

    sealed class Action {
        object Open : Action()
        object Cancel : Action()
        object WaitForDeeplink : Action()
        object ShowDialog : Action()
        class DeeplinkReceived(val data: String) : Action()
    }

    sealed class Effect {
        object Open : Effect()
        object Finish : Effect()
        class FinishWithData(val data: String) : Effect()
    }

    interface BusinessLogic : (State, Action) -> Triple<State, Command<*, Action>?, Effect?>

    interface CommandProcessor {
        suspend operator fun invoke(command: Command<*, Action>): Action
    }
}
