/*
 * Runs StartBindingSberIdCommand by requesting a Sber social account link for the application and
 * client ids. It polls up to five times while the server answers with ErrorProcessingRequest, and
 * any other result, success or another error, goes straight to transform. If all five tries report
 * processing, the command ends with a TechnicalFailure result.
 */
package ru.evtatia.sdk.auth.passport.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountSberRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class StartBindingSberIdCommandExecutor<ACTION>(
    private val socialAccountRepository: SocialAccountRepository,
    private val applicationId: String,
    private val clientAppParams: ClientAppParams
) : CommandExecutor<ACTION, StartBindingSberIdCommand<ACTION>> {
    override suspend fun execute(command: StartBindingSberIdCommand<ACTION>): ACTION {
        val request = SocialAccountSberRequest(applicationId, clientAppParams.clientId)
        // Retries while the server is still processing the request
        repeat(5) {
            val result = socialAccountRepository.socialAccount(request)
            val value = result.value() as? ConnectSocialAccountErrorResponse
            // The safe casts let a non-error response, a null error or a different error type all
            // reach the elvis and return at once.
            val errorProcessingRequest = value?.error as? ErrorProcessingRequest ?: return command.transform(result)
            // retryAfter counts as milliseconds for delay, and null retries at once; the wait also
            // runs after the fifth try, before giving up.
            delay((errorProcessingRequest.retryAfter ?: 0).toLong())
        }
        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
