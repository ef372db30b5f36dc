// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommandExecutor (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class EnrollmentCommandExecutor<ACTION>(
    private val enrollmentRepository: EnrollmentRepository
) : CommandExecutor<ACTION, EnrollmentCommand<ACTION>> {

    // The service is not asked: the command gets a failure, never a success.
    override suspend fun execute(command: EnrollmentCommand<ACTION>): ACTION =
        command.transform(Result.Fail(TechnicalFailure()))
}
