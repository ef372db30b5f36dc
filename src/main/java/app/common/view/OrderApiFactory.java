/*
 * Creates the Retrofit proxy for CartOrderApi from the Retrofit in retrofitProvider. In
 * AppComponent it is scoped over retrofitProvider2, and its single instance feeds the OrderApi
 * source that CartUseCase is built on.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import app.network.api.CartOrderApi;

public final class OrderApiFactory implements Factory {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public OrderApiFactory(NetworkModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        CartOrderApi api = retrofit.create(CartOrderApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(IOrderApi::class.java)");
        return api;
    }
}
