/*
 * Creates the TokenApi Retrofit proxy from the Retrofit it is given, which is retrofitProvider2 in
 * AppComponent. AppComponent caches it with DoubleCheck and passes it, together with the UserApi,
 * to AuthDataSourceFactory for the ProfileApi source.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import app.network.api.TokenApi;

public final class TokenApiFactory implements Factory {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public TokenApiFactory(NetworkModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        TokenApi api = retrofit.create(TokenApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ITokenApi::class.java)");
        return api;
    }
}
