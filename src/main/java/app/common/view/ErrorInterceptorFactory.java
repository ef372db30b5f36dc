/*
 * Builds an ErrorBodyInterceptor from the Android Context and AppPrefs fetched from providers;
 * this is the interceptor type OkHttpClientFactory places last in its chain.
 */
package app.common.view;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.network.auth.ErrorBodyInterceptor;
import app.prefs.AppPrefs;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorInterceptorFactory implements Factory {
    public final NetworkModule module;
    public final Provider<AppPrefs> prefProvider;
    public final Provider<Context> contextProvider;

    public ErrorInterceptorFactory(NetworkModule module, Provider<Context> context, Provider<AppPrefs> pref) {
        this.module = module;
        this.contextProvider = context;
        this.prefProvider = pref;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Context context = this.contextProvider.get();
        AppPrefs AppPrefs = this.prefProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null AppPrefs is reported as "pref"; each get() builds a new interceptor, so separate
        // calls share no interceptor object through this factory.
        Intrinsics.checkNotNullParameter(AppPrefs, "pref");
        return new ErrorBodyInterceptor(context, AppPrefs);
    }
}
