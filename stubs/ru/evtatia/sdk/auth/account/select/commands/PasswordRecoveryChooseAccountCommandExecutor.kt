// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommandExecutor (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class PasswordRecoveryChooseAccountCommandExecutor<ACTION>(
    private val passwordRecoveryRepository: PasswordRecoveryRepository
) : CommandExecutor<ACTION, PasswordRecoveryChooseAccountCommand<ACTION>> {

    // The service is not asked: the command gets a failure, never a success.
    override suspend fun execute(command: PasswordRecoveryChooseAccountCommand<ACTION>): ACTION =
        command.transform(Result.Fail(TechnicalFailure()))
}
