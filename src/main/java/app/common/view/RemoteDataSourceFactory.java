/*
 * Assembles an AuthInterceptor from five dependencies, Gson, AppPrefs, TokenCallApi, ErrorMapper
 * and an OkHttpClient, each fetched from its provider on every get(). All providers run first,
 * then the module and each value are null-checked in turn, and only then is a new interceptor
 * built.
 */
package app.common.view;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import app.network.ErrorMapper;
import app.network.api.TokenCallApi;
import app.network.auth.AuthInterceptor;
import app.prefs.AppPrefs;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

public final class RemoteDataSourceFactory implements Factory {
    public final NetworkModule module;
    public final Provider<Gson> gsonProvider;
    public final Provider<ErrorMapper> errorHandlerProvider;
    public final Provider<AppPrefs> prefProvider;
    public final Provider<TokenCallApi> serviceProvider;
    public final Provider<OkHttpClient> clientProvider;

    /**
     * Every provider has a distinct type, so passing them in the wrong order fails to compile
     * rather than wiring the wrong dependency.
     */
    public RemoteDataSourceFactory(NetworkModule module, Provider<Gson> gsonProvider, Provider<AppPrefs> pref, Provider<TokenCallApi> service, Provider<ErrorMapper> provider4, Provider<OkHttpClient> client) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.prefProvider = pref;
        this.serviceProvider = service;
        this.errorHandlerProvider = provider4;
        this.clientProvider = client;
    }

    @Override
    public Object get() {
        NetworkModule module = this.module;
        Gson gson = this.gsonProvider.get();
        AppPrefs AppPrefs = this.prefProvider.get();
        TokenCallApi service = this.serviceProvider.get();
        ErrorMapper errorHandler = this.errorHandlerProvider.get();
        OkHttpClient client = this.clientProvider.get();

        Objects.requireNonNull(module);
        // Checks run in constructor order, so when several values are null the failure names the
        // first, such as "gson" before "pref".
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(AppPrefs, "pref");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(client, "okHttpClient");
        return new AuthInterceptor(gson, AppPrefs, service, errorHandler, client);
    }
}
