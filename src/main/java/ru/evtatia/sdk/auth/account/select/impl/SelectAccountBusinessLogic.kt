/*
 * Reducer for the select-account screen: from the current state and an action it returns the next
 * state, an optional command to run and an optional one-shot effect. User actions for creating or
 * selecting an account are checked against server time and turned into commands. The top-level
 * transform functions are passed into those commands by reference and map repository results back
 * into result Actions. When those result actions come back through invoke, they become navigation
 * or failure effects. Every branch returns the incoming Content state unchanged.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.select.SelectAccount.Action
import ru.evtatia.sdk.auth.account.select.SelectAccount.AnalyticsLogger
import ru.evtatia.sdk.auth.account.select.SelectAccount.BusinessLogic
import ru.evtatia.sdk.auth.account.select.SelectAccount.Effect
import ru.evtatia.sdk.auth.account.select.SelectAccount.State
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommand
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.just
import ru.evtatia.sdk.march.with

internal class SelectAccountBusinessLogic(
    private val serverTimeRepository: ServerTimeRepository,
    private val analyticsLogger: AnalyticsLogger?
) : BusinessLogic {

    /**
     * Analytics see every action, including command results, paired with the state from before the
     * transition.
     */
    override fun invoke(state: State, action: Action): Triple<State, Command<*, Action>?, Effect?> {
        analyticsLogger?.invoke(state, action)

        return when (state) {
            is State.Content ->
                when (action) {
                    is Action.CreateNewAccount -> {
                        // The command is issued only when expireAt is strictly after the server's
                        // current time. For example, with expireAt 12:00:05 and server time
                        // 12:00:00, the request is sent. At 12:00:05 or later, only
                        // ShowExpireDialog is emitted and no request is made.
                        if (action.expireAt.isAfter(serverTimeRepository.getCurrentDateTime())) {
                            val command = EnrollmentCommand(
                                processId = action.processId,
                                transform = ::enrollmentTransform
                            )
                            // `with` keeps the state and schedules the command, with no effect.
                            // The command's transform later feeds EnrollmentSuccess or ShowFailure
                            // back into this reducer.
                            with(state, command)
                        } else with(state, Effect.ShowExpireDialog)
                    }

                    is Action.SelectAccount -> {
                        if (action.expireAt.isAfter(serverTimeRepository.getCurrentDateTime())) {
                            // The process type decides which backend call selects the account.
                            // During enrollment, picking an existing account is a login, so
                            // loginTransform is used. Other types, such as MIGRATION, throw
                            // IllegalArgumentException out of the reducer.
                            val command: Command<*, Action> = when (action.processType) {
                                ProcessType.ENROLLMENT -> EnrollmentLoginCommand(
                                    uid = action.uid,
                                    processId = action.processId,
                                    transform = ::loginTransform
                                )
                                ProcessType.LOGIN -> ChooseAccountCommand(
                                    uid = action.uid,
                                    processId = action.processId,
                                    transform = ::chooseAccountTransform
                                )
                                ProcessType.PASSWORD_RECOVERY -> PasswordRecoveryChooseAccountCommand(
                                    uid = action.uid,
                                    processId = action.processId,
                                    transform = ::passwordRecoveryChooseAccountTransform
                                )
                                else -> throw IllegalArgumentException("no command for process $this")
                            }
                            // The command's transform later produces the result action, for
                            // example SelectAccountSuccess, which the else branch below turns into
                            // ShowLoginStep.
                            with(state, command)
                        } else with(state, Effect.ShowExpireDialog)
                    }

                    is Action.RestartProcess -> with(state, Effect.ResetProcess)

                    else -> when (action) {
                        is Action.SelectAccountSuccess -> with(state, Effect.ShowLoginStep(action.loginProcess))
                        is Action.EnrollmentSuccess -> with(state, Effect.ShowEnrollmentStep(action.enrollmentProcess))
                        is Action.ShowFailure -> with(state, Effect.ShowFailure(action.failure))
                        is Action.MigrateAccount -> with(
                            state, Effect.ShowMigrationStep(
                                uid = action.uid,
                                processType = action.processType,
                                processId = action.processId,
                                expireAt = action.expireAt
                            )
                        )

                        is Action.PasswordRecoverySelectAccountSuccess -> with(
                            state,
                            Effect.ShowPasswordRecoveryStep(
                                passwordRecoveryParameters = action.passwordRecoveryProcess
                            )
                        )

                        else -> just(state)
                    }
                }
        }
    }
}

/**
 * On success, the response's process becomes SelectAccountSuccess, which the reducer turns into
 * ShowLoginStep. A Fail passes its failure straight to ShowFailure.
 */
internal fun loginTransform(result: Result<LoginResponse>): Action =
    when (result) {
        is Result.Success ->
            when (val value = result.value) {
                is LoginSuccessResponse -> Action.SelectAccountSuccess(value.process)
            }

        is Result.Fail -> Action.ShowFailure(result.value)
    }

/**
 * The server can report an error inside a Success result. That error is converted with toFailure,
 * so server-reported errors and transport failures both end up as ShowFailure.
 */
internal fun enrollmentTransform(result: Result<EnrollmentSuggestAccountContinueResponse>): Action =
    when (result) {
        is Result.Success ->
            when (val value = result.value) {
                is EnrollmentSuggestAccountContinueSuccessResponse -> {
                    Action.EnrollmentSuccess(value.process)
                }

                is EnrollmentSuggestAccountContinueErrorResponse -> {
                    // The response's error model is converted to the same failure type that
                    // Result.Fail carries.
                    Action.ShowFailure(value.error.toFailure())
                }
            }

        is Result.Fail -> {
            Action.ShowFailure(result.value)
        }
    }

/**
 * There is no error response type here: the process of any Success value is forwarded as
 * password-recovery parameters.
 */
internal fun passwordRecoveryChooseAccountTransform(result: Result<PasswordRecoveryChooseAccountResponse>): Action =
    when (result) {
        is Result.Success ->
            Action.PasswordRecoverySelectAccountSuccess(result.value.process)

        is Result.Fail -> Action.ShowFailure(result.value)
    }

/**
 * Mirrors loginTransform for the login flow, with one addition: a server error response is
 * converted with toFailure instead of being treated as success.
 */
internal fun chooseAccountTransform(result: Result<LoginChooseAccountResponse>): Action =
    when (result) {
        is Result.Success -> {
            when (val value = result.value) {
                is LoginChooseAccountSuccessResponse -> Action.SelectAccountSuccess(value.process)
                is LoginChooseAccountErrorResponse -> Action.ShowFailure(value.error.toFailure())
            }
        }

        is Result.Fail -> Action.ShowFailure(result.value)
    }
