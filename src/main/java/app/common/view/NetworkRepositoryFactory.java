/*
 * Builds a new ErrorMapper on each get() from a StringResolver and a NetworkMonitor taken from
 * their providers. The Gson it passes is a fresh default instance, so the ErrorMapper does not use
 * the lenient, adapter-configured Gson that GsonFactory makes for Retrofit. AppComponent passes
 * the result on to AuthInterceptor's factory.
 */
package app.common.view;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.location.foreground.StringResolver;
import app.network.NetworkMonitor;
import app.network.ErrorMapper;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkRepositoryFactory implements Factory {
    public final AppModule module;
    public final Provider<StringResolver> resourceManagerProvider;
    public final Provider<NetworkMonitor> networkHandlerProvider;


    public NetworkRepositoryFactory(AppModule module, Provider<StringResolver> resourceManager, Provider<NetworkMonitor> networkHandler) {
        this.module = module;
        this.resourceManagerProvider = resourceManager;
        this.networkHandlerProvider = networkHandler;
    }

    @Override
    public Object get() {
        AppModule appModule = module;
        // Both providers are asked again on every get(), so nothing is reused between
        // ErrorMappers.
        StringResolver resourceManager = resourceManagerProvider.get();
        NetworkMonitor networkHandler = networkHandlerProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(networkHandler, "networkHandler");
        return new ErrorMapper(resourceManager, networkHandler, new Gson());
    }
}
