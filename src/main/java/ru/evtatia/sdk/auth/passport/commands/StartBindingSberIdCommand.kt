/*
 * Asks to start linking a Sber ID; transform turns the connect result into the caller's ACTION
 * once StartBindingSberIdCommandExecutor has run.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.march.Command

internal class StartBindingSberIdCommand<ACTION>(
    override val transform: (Result<ConnectSocialAccountResponse>) -> ACTION
) : Command<Result<ConnectSocialAccountResponse>, ACTION>
