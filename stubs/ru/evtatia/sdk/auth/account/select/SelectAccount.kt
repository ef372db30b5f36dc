// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.select.SelectAccount (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.select

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess
import ru.evtatia.sdk.march.Command

internal object SelectAccount {
    sealed class State {
        object Content : State()
    }

    sealed class Action {
        class SendAnalyticsForScreen(val processType: ProcessType) : Action()
        class CreateNewAccount(val processId: String, val expireAt: OffsetDateTime) : Action()
        class SelectAccount(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Action()
        object RestartProcess : Action()
        class SelectAccountSuccess(val loginProcess: LoginProcess) : Action()
        class EnrollmentSuccess(val enrollmentProcess: EnrollmentProcess) : Action()
        class ShowFailure(val failure: Failure) : Action()
        class MigrateAccount(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Action()
        class PasswordRecoverySelectAccountSuccess(val passwordRecoveryProcess: PasswordRecoveryProcess) : Action()
    }

    sealed class Effect {
        object ShowExpireDialog : Effect()
        object ResetProcess : Effect()
        class ShowLoginStep(val loginProcess: LoginProcess) : Effect()
        class ShowEnrollmentStep(val enrollmentProcess: EnrollmentProcess) : Effect()
        class ShowFailure(val failure: Failure) : Effect()
        class ShowMigrationStep(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Effect()
        class ShowPasswordRecoveryStep(val passwordRecoveryParameters: PasswordRecoveryProcess) : Effect()
    }

    interface BusinessLogic : (State, Action) -> Triple<State, Command<*, Action>?, Effect?>

    interface AnalyticsLogger {
        operator fun invoke(state: State, action: Action)
    }

    interface CommandProcessor {
        suspend operator fun invoke(command: Command<*, Action>): Action
    }
}
