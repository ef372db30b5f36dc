/*
 * Creates a new ContentRepositoryImpl on every get(), wrapping the ContentApi taken from its
 * provider once the module and service pass null checks.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.data.remote.impl.ContentRepositoryImpl;
import app.network.api.ContentApi;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class DataSourceCFactory implements Factory {
    public final ServiceModule module;
    public final Provider<ContentApi> serviceProvider;

    public DataSourceCFactory(ServiceModule module, Provider<ContentApi> service) {
        this.module = module;
        this.serviceProvider = service;
    }

    @Override
    public Object get() {
        ServiceModule module = this.module;
        ContentApi service = this.serviceProvider.get();
        Objects.requireNonNull(module);
        // A null ContentApi stops here with the label "service", so no repository is ever built
        // around a missing service.
        Intrinsics.checkNotNullParameter(service, "service");
        return new ContentRepositoryImpl(service);
    }
}
