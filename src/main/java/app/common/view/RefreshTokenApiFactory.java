/*
 * Creates the TokenCallApi Retrofit proxy. AppComponent gives it the first Retrofit, whose client
 * has no AuthInterceptor, and hands the result to that AuthInterceptor's factory. Building it
 * therefore never needs the second client stack.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import app.network.api.TokenCallApi;

public final class RefreshTokenApiFactory implements Factory {
    public final Provider<Retrofit> retrofitProvider;
    public final NetworkModule module;

    public RefreshTokenApiFactory(NetworkModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofitProvider = retrofit;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        TokenCallApi api = retrofit.create(TokenCallApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(IRefreshTokenApi::class.java)");
        return api;
    }
}
