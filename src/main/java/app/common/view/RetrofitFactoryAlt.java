/*
 * Produces a Retrofit whose base URL comes from AppPrefs, with a Gson converter built from the
 * provided Gson, an RxJava2 call adapter and the provided OkHttpClient. Each get() rereads the URL
 * and builds a new Retrofit.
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

public final class RetrofitFactoryAlt implements Factory {
    public final Provider<Gson> gsonProvider;
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<AppPrefs> prefProvider;
    public final NetworkModule module;

    public RetrofitFactoryAlt(NetworkModule module, Provider<AppPrefs> pref, Provider<Gson> gson, Provider<OkHttpClient> client) {
        this.module = module;
        this.prefProvider = pref;
        this.gsonProvider = gson;
        this.clientProvider = client;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        AppPrefs appPrefs = this.prefProvider.get();
        Gson gson = this.gsonProvider.get();
        OkHttpClient okHttpClient = this.clientProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(appPrefs, "pref");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Retrofit.Builder builder = new Retrofit.Builder();
        // A stored server_url takes precedence; otherwise, or if the lookup returns null,
        // appPrefs.baseUrl is used.
        String string = appPrefs.getServerPrefs().getString("server_url", appPrefs.baseUrl);
        if (string == null) {
            string = appPrefs.baseUrl;
        }
        // A null URL, or one whose path lacks a trailing slash such as one ending in /v1, makes
        // Retrofit throw here instead of at the first request.
        builder.baseUrl(string);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Every service created from this Retrofit sends its calls through this client and its
        // interceptors.
        builder.client(okHttpClient);
        Retrofit build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "Retrofit.Builder()\n     …ent)\n            .build()");
        return build;
    }
}
