/*
 * Dagger factory that wraps the payment auth token repository from its provider in a new
 * PaymentAuthTokenMetrics on each get, with the module only checked for null.
 */
package ru.evtatia.sdk.kassa.payments.userAuth.di;

import kotlin.jvm.internal.Intrinsics;
import ru.evtatia.sdk.kassa.payments.metrics.PaymentAuthTokenMetrics;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTokenRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentAuthMetricsProvider implements Factory {
    public final UserAuthModule module;
    public final Provider<PaymentAuthTokenRepository> paymentAuthTokenRepositoryProvider;

    public PaymentAuthMetricsProvider(UserAuthModule module, Provider<PaymentAuthTokenRepository> paymentAuthTokenRepositoryProvider) {
        this.module = module;
        this.paymentAuthTokenRepositoryProvider = paymentAuthTokenRepositoryProvider;
    }

    @Override
    public Object get() {
        UserAuthModule userAuthModule = this.module;
        // The repository is fetched before the module check, so a failing provider surfaces first.
        PaymentAuthTokenRepository paymentAuthTokenRepository = this.paymentAuthTokenRepositoryProvider.get();
        userAuthModule.getClass();
        // A null repository from the provider throws NullPointerException naming
        // paymentAuthTokenRepository.
        Intrinsics.checkNotNullParameter(paymentAuthTokenRepository, "paymentAuthTokenRepository");
        return new PaymentAuthTokenMetrics(paymentAuthTokenRepository);
    }
}
