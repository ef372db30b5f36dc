/*
 * Maps each concrete process class to its ProcessType.
 */
package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

/**
 * The first matching class check decides the result. A Process subtype not listed here throws
 * IllegalArgumentException naming the process, so each new process class needs its own branch.
 */
internal fun Process.toProcessType() = when (this) {
    is EnrollmentProcess -> ProcessType.ENROLLMENT
    is MigrationProcess -> ProcessType.MIGRATION
    is LoginProcess -> ProcessType.LOGIN
    is ChangeEmailProcess -> ProcessType.CHANGE_EMAIL
    is ChangePhoneProcess -> ProcessType.CHANGE_PHONE
    is ChangePasswordProcess -> ProcessType.CHANGE_PASSWORD
    is PasswordRecoveryProcess -> ProcessType.PASSWORD_RECOVERY
    else -> throw IllegalArgumentException("no type for process ${this}")
}
