/*
 * Creates the Retrofit proxy for ContentApi from the Retrofit in retrofitProvider. AppComponent
 * wraps this factory in DoubleCheck over retrofitProvider2, so one ContentApi is made and shared
 * by the MainApi data source built on it.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import app.network.api.ContentApi;

public final class MainApiFactory implements Factory {
    public final NetworkModule module;
    public final Provider<Retrofit> retrofitProvider;

    public MainApiFactory(NetworkModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        ContentApi api = retrofit.create(ContentApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(IMainApi::class.java)");
        return api;
    }
}
