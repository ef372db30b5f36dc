/*
 * Creates a CatalogRepositoryImpl around the FavoriteCatalogApi from its provider, returning a new
 * repository on each get() after the module and service pass null checks.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.data.remote.impl.CatalogRepositoryImpl;
import app.network.api.FavoriteCatalogApi;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class SearchServiceDataSourceFactory implements Factory {
    public final ServiceModule module;
    public final Provider<FavoriteCatalogApi> serviceProvider;

    public SearchServiceDataSourceFactory(ServiceModule module, Provider<FavoriteCatalogApi> service) {
        this.module = module;
        this.serviceProvider = service;
    }

    @Override
    public Object get() {
        ServiceModule module = this.module;
        FavoriteCatalogApi service = this.serviceProvider.get();
        Objects.requireNonNull(module);
        // A null FavoriteCatalogApi is reported under the name "service" and stops construction
        // before any repository exists.
        Intrinsics.checkNotNullParameter(service, "service");
        return new CatalogRepositoryImpl(service);
    }
}
