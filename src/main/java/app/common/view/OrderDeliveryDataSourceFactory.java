/*
 * Creates a DeliveryRepositoryImpl around the DeliveryApi from its provider, building a new
 * repository on each get() after null-checking the module and the service.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.data.remote.impl.DeliveryRepositoryImpl;
import app.network.api.DeliveryApi;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDeliveryDataSourceFactory implements Factory {
    public final ServiceModule module;
    public final Provider<DeliveryApi> serviceProvider;

    public OrderDeliveryDataSourceFactory(ServiceModule module, Provider<DeliveryApi> service) {
        this.module = module;
        this.serviceProvider = service;
    }

    @Override
    public Object get() {
        ServiceModule module = this.module;
        DeliveryApi service = this.serviceProvider.get();
        // The DeliveryApi has already been fetched at this point, so a null module fails after the
        // provider has run.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(service, "service");
        return new DeliveryRepositoryImpl(service);
    }
}
