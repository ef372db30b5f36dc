// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.select.commands.CommandExecutor (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.march.Command

internal interface CommandExecutor<ACTION, COMMAND : Command<*, ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
