/*
 * Routes each command emitted by the business logic to the executor for its concrete command type.
 * It suspends until that executor returns an Action, which is produced by the command's transform.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.account.select.SelectAccount.Action
import ru.evtatia.sdk.auth.account.select.SelectAccount.CommandProcessor
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.commands.CommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommand
import ru.evtatia.sdk.march.Command

internal class SelectAccountCommandProcessor(
    private val chooseAccountCommandExecutor: CommandExecutor<Action, ChooseAccountCommand<Action>>,
    private val enrollmentCommandExecutor: CommandExecutor<Action, EnrollmentCommand<Action>>,
    private val enrollmentLoginCommandExecutor: CommandExecutor<Action, EnrollmentLoginCommand<Action>>,
    private val passwordRecoveryChooseAccountCommandExecutor: CommandExecutor<Action, PasswordRecoveryChooseAccountCommand<Action>>
) : CommandProcessor {

    /**
     * Smart casts let each executor receive its exact command type. Any other Command throws
     * IllegalStateException via error(). So a new command type added to the business logic also
     * needs a branch here and an executor built in the module.
     */
    override suspend operator fun invoke(command: Command<*, Action>): Action {
        return when (command) {
            is ChooseAccountCommand -> chooseAccountCommandExecutor.execute(command)
            is EnrollmentCommand -> enrollmentCommandExecutor.execute(command)
            is EnrollmentLoginCommand -> enrollmentLoginCommandExecutor.execute(command)
            is PasswordRecoveryChooseAccountCommand -> passwordRecoveryChooseAccountCommandExecutor.execute(command)
            else -> error("can't execute command $command")
        }
    }
}
