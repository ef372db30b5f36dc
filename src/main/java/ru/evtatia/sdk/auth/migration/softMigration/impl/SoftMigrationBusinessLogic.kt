/*
 * Acts as the reducer for the soft migration screen: it takes the current state and an action and
 * returns the next state, an optional command and an optional effect. Content reacts only to
 * StartMigration, moving to Progress with a SoftMigrationCommand. Progress waits for that
 * command's success or failure action, then returns to Content and emits the matching effect.
 * Every other state and action pairing leaves the state unchanged.
 */
package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration
import ru.evtatia.sdk.auth.migration.softMigration.commands.SoftMigrationCommand
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.just
import ru.evtatia.sdk.march.with

internal class SoftMigrationBusinessLogic(
    private val analyticsLogger: SoftMigration.AnalyticsLogger?
) : SoftMigration.BusinessLogic {

    override fun invoke(
        state: SoftMigration.State,
        action: SoftMigration.Action
    ): Triple<SoftMigration.State, Command<*, SoftMigration.Action>?, SoftMigration.Effect?> {
        // Every action goes to the analytics logger, when there is one, before the state is
        // examined, including actions that are then ignored.
        analyticsLogger?.invoke(state, action)
        return when (state) {
            is SoftMigration.State.Content -> handleContent(action, state)
            is SoftMigration.State.Progress -> handleMigrationSoft(action, state)
        }
    }

    private fun handleContent(
        action: SoftMigration.Action,
        state: SoftMigration.State.Content
    ): Triple<SoftMigration.State, Command<*, SoftMigration.Action>?, SoftMigration.Effect?> {
        when (action) {
            is SoftMigration.Action.StartMigration -> {
                // The command's transform is transformSoftMigration, so running the command yields
                // the SoftMigrationSuccess or SoftMigrationFailure action that handleMigrationSoft
                // handles.
                return with(
                    SoftMigration.State.Progress,
                    SoftMigrationCommand(::transformSoftMigration)
                )
            }
            else -> return just(state)
        }
    }

    private fun handleMigrationSoft(
        action: SoftMigration.Action,
        state: SoftMigration.State.Progress
    ): Triple<SoftMigration.State, Command<*, SoftMigration.Action>?, SoftMigration.Effect?> {
        // A repeated StartMigration while in Progress falls to the else branch, so a second
        // request is never issued.
        return when (action) {
            is SoftMigration.Action.SoftMigrationSuccess -> {
                with(SoftMigration.State.Content, SoftMigration.Effect.ShowNextStep(action.process))
            }
            is SoftMigration.Action.SoftMigrationFailure -> {
                with(SoftMigration.State.Content, SoftMigration.Effect.ShowFailure(action.failure))
            }
            else -> just(state)
        }
    }

}
