/*
 * Builds a new NetworkMonitor over the injected context on each get(). AppComponent leaves this
 * factory unscoped, so every ErrorMapper built through NetworkRepositoryFactory gets its own
 * monitor.
 */
package app.common.view;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.network.NetworkMonitor;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkHandlerFactory implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;


    public NetworkHandlerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = module;
        Context context = contextProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(context, "context");
        return new NetworkMonitor(context);
    }
}
