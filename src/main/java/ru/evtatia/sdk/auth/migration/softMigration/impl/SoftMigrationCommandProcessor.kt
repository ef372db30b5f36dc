/*
 * Routes a command from the business logic to its executor by runtime type and returns the action
 * that the executor produces.
 */
package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration
import ru.evtatia.sdk.auth.migration.softMigration.commands.CommandExecutor
import ru.evtatia.sdk.auth.migration.softMigration.commands.SoftMigrationCommand
import ru.evtatia.sdk.march.Command

internal class SoftMigrationCommandProcessor(
    private val softMigrationCommandExecutor: CommandExecutor<SoftMigration.Action, SoftMigrationCommand<SoftMigration.Action>>
) : SoftMigration.CommandProcessor {

    /**
     * Only SoftMigrationCommand is recognised, and any other command throws IllegalStateException.
     * The cast restores the action type argument, which is not checked at runtime.
     */
    override suspend fun invoke(
        command: Command<*, out SoftMigration.Action>
    ): SoftMigration.Action = when (command) {
        is SoftMigrationCommand -> softMigrationCommandExecutor.execute(command as SoftMigrationCommand<SoftMigration.Action>)
        else -> throw IllegalStateException("can't execute command $command")
    }
}
