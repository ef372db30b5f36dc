/*
 * Holds the entered value and process id for one identifier request, plus the transform that turns
 * its result into an action.
 */
package ru.evtatia.sdk.auth.login.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.march.Command

internal class EnterIdentifierCommand<ACTION: Any>(
    val value: String,
    val processId: String,
    override val transform: (Result<LoginEnterIdentifierResponse>) -> ACTION
) : Command<Result<LoginEnterIdentifierResponse>, ACTION>
