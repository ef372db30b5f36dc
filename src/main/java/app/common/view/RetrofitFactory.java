/*
 * Builds a Retrofit pointed at the server URL stored in AppPrefs, with Gson conversion, RxJava2
 * call adaptation and the OkHttpClient from its provider. The URL is read on every get(), so a
 * changed server_url only reaches Retrofit instances built afterwards.
 */
package app.common.view;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import app.prefs.AppPrefs;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory {
    public final Provider<Gson> gsonProvider;
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<AppPrefs> prefProvider;
    public final NetworkModule module;

    public RetrofitFactory(NetworkModule module, Provider<AppPrefs> provider, Provider<Gson> provider2, Provider<OkHttpClient> provider3) {
        this.module = module;
        this.prefProvider = provider;
        this.gsonProvider = provider2;
        this.clientProvider = provider3;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        AppPrefs AppPrefs = this.prefProvider.get();
        Gson gson = this.gsonProvider.get();
        OkHttpClient okHttpClient = this.clientProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(AppPrefs, "pref");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Retrofit.Builder builder = new Retrofit.Builder();
        // The stored server_url wins; AppPrefs.baseUrl is both the lookup default and the fallback
        // when the lookup yields null.
        String string = AppPrefs.getServerPrefs().getString("server_url", AppPrefs.baseUrl);
        if (string == null) {
            string = AppPrefs.baseUrl;
        }
        // Retrofit rejects a base URL whose path does not end in a slash, so a value ending in
        // /api throws IllegalArgumentException while /api/ is accepted.
        builder.baseUrl(string);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        // Lets service methods return RxJava2 types.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(okHttpClient);
        Retrofit build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "Retrofit.Builder()\n     …ent)\n            .build()");
        return build;
    }
}
