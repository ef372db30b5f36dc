// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommand (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse

internal class EnrollmentCommand<ACTION>(
    val processId: String,
    override val transform: (Result<EnrollmentSuggestAccountContinueResponse>) -> ACTION
) : Command<Result<EnrollmentSuggestAccountContinueResponse>, ACTION>
