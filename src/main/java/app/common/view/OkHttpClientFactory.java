/*
 * Assembles the OkHttpClient: a signature interceptor and an error-body interceptor, both fetched
 * from providers, are chained after two logging interceptors. Each get() builds a brand-new client
 * with its own connection pool and dispatcher, so repeated fetches yield separate pools.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.network.auth.ErrorBodyInterceptor;
import app.network.auth.SignatureInterceptor;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory {
    public final NetworkModule module;
    public final Provider<ErrorBodyInterceptor> errorInterceptorProvider;
    public final Provider<SignatureInterceptor> headerInterceptorProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<SignatureInterceptor> header, Provider<ErrorBodyInterceptor> error) {
        this.module = module;
        this.headerInterceptorProvider = header;
        this.errorInterceptorProvider = error;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        SignatureInterceptor signatureInterceptor = this.headerInterceptorProvider.get();
        ErrorBodyInterceptor errorBodyInterceptor = this.errorInterceptorProvider.get();
        Objects.requireNonNull(networkModule);
        // Both interceptors must be non-null; a null one fails here, labelled headerInterceptor or
        // errorInterceptor, before any client is built.
        Intrinsics.checkNotNullParameter(signatureInterceptor, "headerInterceptor");
        Intrinsics.checkNotNullParameter(errorBodyInterceptor, "errorInterceptor");
        // Requests pass through the silenced body logger, then LoggingInterceptor, then the
        // signature and error-body interceptors. Responses pass back in reverse, so both loggers see what the
        // error-body interceptor returns.
        OkHttpClient build = new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)).addInterceptor(new HttpLoggingInterceptor(NetworkLogger.INSTANCE)).addInterceptor(signatureInterceptor).addInterceptor(errorBodyInterceptor).build();
        // OkHttpClient.Builder.build() does not return null, so this check only upholds the
        // non-null contract of the result.
        Objects.requireNonNull(build, "Cannot return null from a non-@Nullable @Provides method");
        return build;
    }
}
