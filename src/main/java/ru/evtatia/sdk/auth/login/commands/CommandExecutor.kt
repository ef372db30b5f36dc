/*
 * Contract for running one command and returning the action it produces.
 */
package ru.evtatia.sdk.auth.login.commands

import ru.evtatia.sdk.march.Command

internal interface CommandExecutor<ACTION: Any, COMMAND: Command<*, out ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
