/*
 * Asks to remove the Sber ID link; transform turns the updated account result into ACTION.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.march.Command

internal class UnbindSberIdCommand<ACTION>(
    override val transform: (Result<UserAccount>) -> ACTION
) : Command<Result<UserAccount>, ACTION>
