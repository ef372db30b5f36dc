/*
 * Supplies the UserApi service: each get() fetches a Retrofit from its provider and has Retrofit
 * create an implementation of the UserApi interface, after null-checking the module and the
 * Retrofit.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.network.api.UserApi;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class AuthApiFactory implements Factory {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public AuthApiFactory(NetworkModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // The created service uses that Retrofit's base URL, converters and client, so it targets
        // whatever server that Retrofit was built for.
        Object api = retrofit.create(UserApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(IAuthApi::class.java)");
        return (UserApi) api;
    }
}
