/*
 * Builds a ProfileRepositoryImpl from a UserApi and a TokenApi, both fetched from providers on
 * every get(), so each call yields a new repository instance.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.data.remote.impl.ProfileRepositoryImpl;
import app.network.api.TokenApi;
import app.network.api.UserApi;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class AuthDataSourceFactory implements Factory {
    public final Provider<TokenApi> serviceTokenProvider;
    public final ServiceModule module;
    public final Provider<UserApi> serviceProvider;

    public AuthDataSourceFactory(ServiceModule module, Provider<UserApi> service, Provider<TokenApi> serviceToken) {
        this.module = module;
        this.serviceProvider = service;
        this.serviceTokenProvider = serviceToken;
    }

    @Override
    public Object get() {
        ServiceModule module = this.module;
        UserApi service = this.serviceProvider.get();
        TokenApi serviceToken = this.serviceTokenProvider.get();
        // Both providers have already been queried here, so a null module fails only after they
        // have run.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(serviceToken, "serviceToken");
        // Argument order follows the constructor: UserApi first, then TokenApi.
        return new ProfileRepositoryImpl(service, serviceToken);
    }
}
