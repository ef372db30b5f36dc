/*
 * Reducer for the OpenSbol screen: from the current state (Empty, OpenSbolDialog or Waiting) and
 * an action it returns the next state together with an optional command and an optional effect.
 * Any action a state does not list falls to else and leaves that state unchanged through just().
 */
package ru.evtatia.sdk.auth.openSbol.impl

import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.just
import ru.evtatia.sdk.march.with

internal class OpenSbolBusinessLogic : OpenSbol.BusinessLogic {

    override fun invoke(
        state: OpenSbol.State,
        action: OpenSbol.Action
    ): Triple<OpenSbol.State, Command<*, OpenSbol.Action>?, OpenSbol.Effect?> {
        return when (state) {
            OpenSbol.State.Empty -> when (action) {
                OpenSbol.Action.Open -> state with OpenSbol.Effect.Open
                is OpenSbol.Action.ShowDialog -> OpenSbol.State.OpenSbolDialog.just()
                OpenSbol.Action.WaitForDeeplink -> OpenSbol.State.Waiting.just()
                is OpenSbol.Action.DeeplinkReceived -> state with OpenSbol.Effect.FinishWithData(action.data)
                else -> state.just()
            }
            OpenSbol.State.OpenSbolDialog -> when (action) {
                // Open from the dialog or from Waiting goes back to Empty as it emits Open, so
                // later actions are handled by the Empty branch.
                OpenSbol.Action.Open -> OpenSbol.State.Empty with OpenSbol.Effect.Open
                OpenSbol.Action.Cancel -> state with OpenSbol.Effect.Finish
                else -> state.just()
            }
            OpenSbol.State.Waiting -> when (action) {
                OpenSbol.Action.Open -> OpenSbol.State.Empty with OpenSbol.Effect.Open
                is OpenSbol.Action.DeeplinkReceived -> state with OpenSbol.Effect.FinishWithData(action.data)
                OpenSbol.Action.Cancel -> state with OpenSbol.Effect.Finish
                else -> state.just()
            }
        }
    }
}
