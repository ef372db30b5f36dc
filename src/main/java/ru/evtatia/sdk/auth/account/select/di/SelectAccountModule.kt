/*
 * Assembles the select-account screen from repositories and helpers. Each repository gets its own
 * command executor, and the executors are wrapped in a processor that dispatches commands by their
 * type. The processor, a business logic reducer and the initial Content state go into a runtime
 * view model factory, which the returned fragment receives along with the router, process mapper
 * and resource mapper. The reducer decides which command to issue, and the processor runs that
 * command and returns the resulting Action. Screen analytics are wired only when a core analytics
 * logger is supplied.
 */
package ru.evtatia.sdk.auth.account.select.di

import androidx.fragment.app.Fragment
import ru.evtatia.sdk.auth.account.select.SelectAccount.Action
import ru.evtatia.sdk.auth.account.select.SelectAccount.State
import ru.evtatia.sdk.auth.account.select.SelectAccountFragment
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommandExecutor
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountAnalyticsLogger
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountBusinessLogic
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountCommandProcessor
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger as CoreAnalyticsLogger
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModelFactory
import ru.evtatia.sdk.march.just

internal class SelectAccountModule {

    fun provideSelectAccountFragment(
        loginApiRepository: LoginRepository,
        enrollmentApiRepository: EnrollmentRepository,
        passwordRecoveryRepository: PasswordRecoveryRepository,
        serverTimeRepository: ServerTimeRepository,
        router: Router,
        processMapper: ProcessMapper,
        resourceMapper: ResourceMapper,
        analyticsLogger: CoreAnalyticsLogger?
    ): Fragment {

        // Every executor is typed on this screen's Action so that it matches the processor's
        // constructor parameters. The login repository backs two executors: plain account choice
        // here, and login during enrollment below.
        val chooseAccountCommandExecutor = ChooseAccountCommandExecutor<Action>(loginApiRepository)
        val enrollmentCommandExecutor = EnrollmentCommandExecutor<Action>(enrollmentApiRepository)
        val enrollmentLoginCommandExecutor = EnrollmentLoginCommandExecutor<Action>(loginApiRepository)
        val passwordRecoveryChooseAccountCommandExecutor = PasswordRecoveryChooseAccountCommandExecutor<Action>(passwordRecoveryRepository)

        // bound reference to the processor's suspend invoke
        val chooseAccountCommandProcessor = SelectAccountCommandProcessor(
            chooseAccountCommandExecutor = chooseAccountCommandExecutor,
            enrollmentCommandExecutor = enrollmentCommandExecutor,
            enrollmentLoginCommandExecutor = enrollmentLoginCommandExecutor,
            passwordRecoveryChooseAccountCommandExecutor = passwordRecoveryChooseAccountCommandExecutor
        )::invoke

        // The factory starts in State.Content, wrapped by just with no command or effect. This is
        // the only state the reducer handles.
        val viewModelFactory = RuntimeViewModelFactory(
            "selectAccount",
            just(State.Content),
            SelectAccountBusinessLogic(
                serverTimeRepository = serverTimeRepository,
                analyticsLogger = analyticsLogger?.let {
                    // The screen wrapper is created only for a non-null core logger. Otherwise the
                    // business logic gets null and skips logging entirely.
                    SelectAccountAnalyticsLogger(it)
                }
            ),
            chooseAccountCommandProcessor
        )
        // A new fragment is built on each call, so each call also creates a fresh executor and
        // processor graph.
        return SelectAccountFragment(viewModelFactory, router, processMapper, resourceMapper)
    }
}
