/*
 * Runs UnbindSberIdCommand with a single deleteSocialAccount call for the SBER provider. The
 * Result, success or failure, goes straight to the command's transform, with no retry.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal class UnbindSberIdCommandExecutor<ACTION>(private val socialAccountRepository: SocialAccountRepository) :
    CommandExecutor<ACTION, UnbindSberIdCommand<ACTION>> {
    override suspend fun execute(command: UnbindSberIdCommand<ACTION>): ACTION {
        val result = socialAccountRepository.deleteSocialAccount(OauthServiceProvider.SBER)
        return command.transform(result)
    }
}
