/*
 * Supplies the DeliveryApi service: each get() fetches a Retrofit and creates a fresh
 * implementation of the DeliveryApi interface from it; OrderDeliveryDataSourceFactory consumes
 * this type.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.network.api.DeliveryApi;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class OrderDeliveryApiFactory implements Factory {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public OrderDeliveryApiFactory(NetworkModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // The service reuses that Retrofit's base URL and client, so it talks to the server chosen
        // when the Retrofit was built.
        Object api = retrofit.create(DeliveryApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(IOrderDeliveryApi::class.java)");
        return (DeliveryApi) api;
    }
}
