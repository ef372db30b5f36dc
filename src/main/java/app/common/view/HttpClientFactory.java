/*
 * Builds a new OkHttpClient on every get(), with 30-second connect and read timeouts and the app's
 * three interceptors. AppComponent uses it for httpClientProvider2, the client behind every API
 * except token refresh. That provider is unscoped, so each Retrofit built from it gets a separate
 * client.
 */
package app.common.view;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.network.auth.AuthInterceptor;
import app.network.auth.ErrorBodyInterceptor;
import app.network.auth.SignatureInterceptor;

public final class HttpClientFactory implements Factory {
    public final NetworkModule module;
    public final Provider<SignatureInterceptor> headerInterceptorProvider;
    public final Provider<AuthInterceptor> validationInterceptorProvider;
    public final Provider<ErrorBodyInterceptor> errorInterceptorProvider;

    public HttpClientFactory(NetworkModule module, Provider<SignatureInterceptor> headerInterceptor, Provider<AuthInterceptor> validationInterceptor, Provider<ErrorBodyInterceptor> errorInterceptor) {
        this.module = module;
        this.headerInterceptorProvider = headerInterceptor;
        this.validationInterceptorProvider = validationInterceptor;
        this.errorInterceptorProvider = errorInterceptor;
    }

    @Override
    public Object get() {
        NetworkModule module = this.module;
        SignatureInterceptor headerInterceptor = this.headerInterceptorProvider.get();
        AuthInterceptor validationInterceptor = this.validationInterceptorProvider.get();
        ErrorBodyInterceptor errorInterceptor = this.errorInterceptorProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(headerInterceptor, "headerInterceptor");
        Intrinsics.checkNotNullParameter(validationInterceptor, "validationInterceptor");
        Intrinsics.checkNotNullParameter(errorInterceptor, "errorInterceptor");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The write timeout is left at OkHttp's default.
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added: SignatureInterceptor sees the
        // request first, then AuthInterceptor, then ErrorBodyInterceptor. Responses pass back in
        // reverse order, so ErrorBodyInterceptor sees a response before AuthInterceptor does.
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(validationInterceptor);
        builder.addInterceptor(errorInterceptor);
        // Added after the app interceptors, it logs the request as they left it and the response
        // before ErrorBodyInterceptor handles it. NONE level prints no headers or bodies.
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE));
        // This second logger writes to DebugLogger.INSTANCE. It is built without setLevel, so it
        // stays at the library's default level NONE and prints nothing until its level is raised.
        builder.addInterceptor(new HttpLoggingInterceptor(DebugLogger.INSTANCE));
        OkHttpClient client = builder.build();
        Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");

        return client;
    }
}
