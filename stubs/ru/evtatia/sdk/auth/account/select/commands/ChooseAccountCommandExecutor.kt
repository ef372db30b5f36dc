// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommandExecutor (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class ChooseAccountCommandExecutor<ACTION>(
    private val loginRepository: LoginRepository
) : CommandExecutor<ACTION, ChooseAccountCommand<ACTION>> {

    // The service is not asked: the command gets a failure, never a success.
    override suspend fun execute(command: ChooseAccountCommand<ACTION>): ACTION =
        command.transform(Result.Fail(TechnicalFailure()))
}
