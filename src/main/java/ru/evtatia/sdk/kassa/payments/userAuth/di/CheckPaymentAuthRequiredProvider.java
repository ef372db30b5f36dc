/*
 * Dagger factory that builds PaymentAuthRequiredMetrics: each get pulls the current-user
 * repository and the auth-required gateway from their providers and passes both to a new instance,
 * while the module is only checked for null.
 */
package ru.evtatia.sdk.kassa.payments.userAuth.di;

import kotlin.jvm.internal.Intrinsics;
import ru.evtatia.sdk.kassa.payments.metrics.PaymentAuthRequiredMetrics;
import ru.evtatia.sdk.kassa.payments.payment.CheckPaymentAuthRequiredGateway;
import ru.evtatia.sdk.kassa.payments.payment.CurrentUserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckPaymentAuthRequiredProvider implements Factory {
    public final Provider<CheckPaymentAuthRequiredGateway> checkPaymentAuthRequiredGatewayProvider;
    public final Provider<CurrentUserRepository> currentUserRepositoryProvider;
    public final UserAuthModule module;

    public CheckPaymentAuthRequiredProvider(UserAuthModule module, Provider<CurrentUserRepository> currentUserRepositoryProvider, Provider<CheckPaymentAuthRequiredGateway> checkPaymentAuthRequiredGatewayProvider) {
        this.module = module;
        this.currentUserRepositoryProvider = currentUserRepositoryProvider;
        this.checkPaymentAuthRequiredGatewayProvider = checkPaymentAuthRequiredGatewayProvider;
    }

    @Override
    public Object get() {
        UserAuthModule userAuthModule = this.module;
        // Both dependencies are resolved on every call, so nothing is cached here; any scoping
        // comes from the providers.
        CurrentUserRepository currentUserRepository = this.currentUserRepositoryProvider.get();
        CheckPaymentAuthRequiredGateway gateway = this.checkPaymentAuthRequiredGatewayProvider.get();
        // getClass on the module throws NullPointerException when it is null, failing before
        // construction.
        userAuthModule.getClass();
        // A provider that returns null triggers a NullPointerException naming the parameter.
        Intrinsics.checkNotNullParameter(currentUserRepository, "currentUserRepository");
        Intrinsics.checkNotNullParameter(gateway, "checkPaymentAuthRequiredGateway");
        return new PaymentAuthRequiredMetrics(currentUserRepository, gateway);
    }
}
