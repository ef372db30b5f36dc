/*
 * Dagger factory choosing the auth-required gateway: it returns the real TokensStorage unless the
 * test parameters carry a mock configuration with payment auth passed, in which case it returns a
 * fixed PaymentAuthPassedGateway. Both providers are queried on every call.
 */
package ru.evtatia.sdk.kassa.payments.userAuth.di;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.MockConfiguration;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import kotlin.jvm.internal.Intrinsics;
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokensStorageProvider implements Factory {
    public final UserAuthModule module;
    public final Provider<TestParameters> testParametersProvider;
    public final Provider<TokensStorage> tokensStorageProvider;

    public TokensStorageProvider(UserAuthModule module, Provider<TestParameters> testParametersProvider, Provider<TokensStorage> tokensStorageProvider) {
        this.module = module;
        this.testParametersProvider = testParametersProvider;
        this.tokensStorageProvider = tokensStorageProvider;
    }

    @Override
    public Object get() {
        UserAuthModule userAuthModule = this.module;
        TestParameters testParameters = this.testParametersProvider.get();
        TokensStorage tokensStorage = this.tokensStorageProvider.get();
        userAuthModule.getClass();
        Intrinsics.checkNotNullParameter(testParameters, "testParameters");
        Intrinsics.checkNotNullParameter(tokensStorage, "tokensStorage");
        // A mock configuration may mark payment auth as already passed
        MockConfiguration mockConfiguration = testParameters.getMockConfiguration();
        // A null mock configuration or a false flag keeps tokensStorage; only a present
        // configuration with the flag set yields a new stub, so without mocks the stored tokens
        // decide.
        return (mockConfiguration == null || !mockConfiguration.getPaymentAuthPassed()) ? tokensStorage : new PaymentAuthPassedGateway();
    }
}
