/*
 * Wraps the CardApi from its provider in a new CardRepositoryImpl on every get(), after
 * null-checking the module and the service.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.data.remote.impl.CardRepositoryImpl;
import app.network.api.CardApi;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class CardDataSourceFactory implements Factory {
    public final ServiceModule module;
    public final Provider<CardApi> serviceProvider;

    public CardDataSourceFactory(ServiceModule module, Provider<CardApi> service) {
        this.module = module;
        this.serviceProvider = service;
    }

    @Override
    public Object get() {
        ServiceModule module = this.module;
        CardApi service = this.serviceProvider.get();
        // Because the service is fetched first, a null module fails only after the CardApi
        // provider has run.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(service, "service");
        return new CardRepositoryImpl(service);
    }
}
