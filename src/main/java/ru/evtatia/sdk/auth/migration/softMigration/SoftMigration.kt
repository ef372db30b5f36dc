/*
 * Declares the types of a soft-migration state machine. BusinessLogic maps a State and an incoming
 * Action to the next State, plus an optional Command to run and an optional one-off Effect.
 * CommandProcessor's result is itself an Action, so a command's outcome can be fed back into
 * BusinessLogic.
 */
package ru.evtatia.sdk.auth.migration.softMigration

import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

internal object SoftMigration {

    internal sealed class State {
        object Progress : State() {
            /**
             * Without these overrides, the singleton objects would print as class name plus hash
             * code. The data classes already generate their own toString.
             */
            override fun toString() = "Progress"
        }
        object Content : State() {
            override fun toString() = "Content"
        }
    }

    internal sealed class Action {
        object StartMigration : Action() {
            override fun toString() = "StartMigration"
        }
        data class SoftMigrationSuccess(val process: MigrationProcess) : Action()
        data class SoftMigrationFailure(val failure: Failure) : Action()
    }

    internal sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()
        data class ShowNextStep(val process: MigrationProcess) : Effect()
    }

    internal interface AnalyticsLogger {
        operator fun invoke(state: State, action: Action)
    }

    internal interface CommandProcessor {
        /**
         * The out projection lets this accept a command typed to produce any Action subtype.
         */
        suspend operator fun invoke(command: Command<*, out Action>): Action
    }

    /**
     * Extending the function type lets an implementation be passed wherever a (State, Action) ->
     * Triple is expected. A null command or effect in the Triple means there is nothing to run or
     * show.
     */
    internal interface BusinessLogic : (State, Action) -> Triple<State, Command<*, Action>?, Effect?> {
        override operator fun invoke(state: State, action: Action): Triple<State, Command<*, Action>?, Effect?>
    }
}
