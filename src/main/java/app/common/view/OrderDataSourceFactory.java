/*
 * Wraps the CartOrderApi from its provider in a new OrderRepositoryImpl on each get(), once the
 * module and service are known to be non-null.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.data.remote.impl.OrderRepositoryImpl;
import app.network.api.CartOrderApi;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDataSourceFactory implements Factory {
    public final ServiceModule module;
    public final Provider<CartOrderApi> serviceProvider;

    public OrderDataSourceFactory(ServiceModule module, Provider<CartOrderApi> service) {
        this.module = module;
        this.serviceProvider = service;
    }

    @Override
    public Object get() {
        ServiceModule module = this.module;
        CartOrderApi service = this.serviceProvider.get();
        Objects.requireNonNull(module);
        // A missing CartOrderApi fails here under the name "service", so no repository is built
        // without one.
        Intrinsics.checkNotNullParameter(service, "service");
        return new OrderRepositoryImpl(service);
    }
}
