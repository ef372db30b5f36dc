/*
 * Function holding captured dependencies that builds the auth screen's logic each time the runtime
 * calls it. It wires the repositories, token storage and payment parameters from its fields, plus
 * the showState and source taken from the runtime dependencies, into a UserAuthBusinessLogic, then
 * wraps that in UserAuthAnalytics with the metrics reporter.
 */
package ru.evtatia.sdk.kassa.payments.userAuth.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;
import ru.evtatia.sdk.kassa.payments.payment.CurrentUserRepository;
import ru.evtatia.sdk.kassa.payments.payment.PaymentAuthRepository;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListRepository;
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage;
import ru.evtatia.sdk.kassa.payments.tmx.TmxRepository;
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthAnalytics;
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthBusinessLogic;
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthRepository;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;

public final class UserAuthViewModelFactory extends Lambda implements Function1 {
    /**
     * Used only by the analytics wrapper; it is not passed to the business logic.
     */
    public final MetricsReporter reporter;
    public final TmxRepository tmxRepository;
    /**
     * Holds a CurrentUserRepository, passed to the business logic right after tmxRepository.
     */
    public final CurrentUserRepository paymentRepository;
    public final TokensStorage tokensStorage;
    public final PaymentParameters paymentParameters;
    public final PaymentOptionListRepository paymentOptions;
    public final UserAuthRepository authRepository;
    public final PaymentAuthRepository paymentAuthRepository;

    public UserAuthViewModelFactory(MetricsReporter reporter, TmxRepository tmxRepository, CurrentUserRepository paymentRepository, TokensStorage tokensStorage, PaymentParameters paymentParameters, PaymentOptionListRepository paymentOptions, UserAuthRepository authRepository, PaymentAuthRepository paymentAuthRepository) {
        super(1);
        this.reporter = reporter;
        this.tmxRepository = tmxRepository;
        this.paymentRepository = paymentRepository;
        this.tokensStorage = tokensStorage;
        this.paymentParameters = paymentParameters;
        this.paymentOptions = paymentOptions;
        this.authRepository = authRepository;
        this.paymentAuthRepository = paymentAuthRepository;
    }

    @Override // g0.d0.b.Function1
    public Object invoke(Object o) {
        // Every invoke builds a fresh business logic and analytics wrapper; only the captured
        // repositories are shared between them.
        RuntimeViewModelDependencies dependencies = (RuntimeViewModelDependencies) o;
        Intrinsics.checkNotNullParameter(dependencies, "$receiver");
        // The argument order differs from this class's constructor: paymentOptions and
        // authRepository come before paymentParameters, and it must match the
        // UserAuthBusinessLogic constructor when either signature changes.
        return new UserAuthAnalytics(this.reporter, new UserAuthBusinessLogic(dependencies.getShowState(), dependencies.getSource(), this.tmxRepository, this.paymentRepository, this.tokensStorage, this.paymentOptions, this.authRepository, this.paymentParameters, this.paymentAuthRepository));
    }
}
