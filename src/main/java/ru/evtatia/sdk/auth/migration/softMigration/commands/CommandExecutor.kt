/*
 * Defines one suspend operation that runs a command and returns the action it produces.
 */
package ru.evtatia.sdk.auth.migration.softMigration.commands

import ru.evtatia.sdk.march.Command

internal fun interface CommandExecutor<out ACTION, COMMAND : Command<*, ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
