/*
 * Sends the identifier through the login repository and maps the result with the command's
 * transform, retrying up to five calls while the server answers with ErrorProcessingRequest.
 */
package ru.evtatia.sdk.auth.login.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class EnterIdentifierCommandExecutor<ACTION: Any>(
    private val loginRepository: LoginRepository
) : CommandExecutor<ACTION, EnterIdentifierCommand<ACTION>> {
    override suspend fun execute(command: EnterIdentifierCommand<ACTION>): ACTION {
        var numberOfAttempts = 1
        var commandResult: Result<LoginEnterIdentifierResponse>
        // retries while the server answers that the request is still being processed
        while(numberOfAttempts <= 5) {
            commandResult = loginRepository.enterIdentifier(
                command.processId,
                LoginEnterIdentifierRequest(command.value)
            )
            // This is null whenever the value is not an error response, so success and every other
            // failure return at once.
            val processError = (commandResult.value() as? LoginEnterIdentifierErrorResponse)?.error

            // Attempt five returns whatever came back, even a processing error; four processing
            // errors followed by a fifth give the fifth result to the transform.
            if (processError !is ErrorProcessingRequest || numberOfAttempts >= 5) {
                return command.transform(commandResult)
            }

            val retryAfter = processError.retryAfter
            // A null retryAfter means no wait, and delay reads the value as milliseconds.
            delay((retryAfter ?: 0).toLong())
            numberOfAttempts++
        }
        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
