/*
 * Processor that rejects every command by throwing IllegalStateException with the command in the
 * message.
 */
package ru.evtatia.sdk.auth.openSbol.impl

import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.march.Command

internal class OpenSbolCommandProcessor : OpenSbol.CommandProcessor {
    override suspend fun invoke(command: Command<*, OpenSbol.Action>): OpenSbol.Action {
        error("can't execute command $command")
    }
}
