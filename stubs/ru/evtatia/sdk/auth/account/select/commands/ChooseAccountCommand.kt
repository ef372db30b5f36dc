// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse

internal class ChooseAccountCommand<ACTION>(
    val uid: String,
    val processId: String,
    override val transform: (Result<LoginChooseAccountResponse>) -> ACTION
) : Command<Result<LoginChooseAccountResponse>, ACTION>
