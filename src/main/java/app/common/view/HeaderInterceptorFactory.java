/*
 * Makes a new SignatureInterceptor on each get(), backed by the AppPrefs from prefsProvider.
 * AppComponent leaves this factory unscoped, so every HttpClientFactory build gets its own
 * interceptor instance.
 */
package app.common.view;

import java.util.Objects;

import app.network.auth.SignatureInterceptor;
import app.prefs.AppPrefs;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderInterceptorFactory implements Factory {
    public final Provider<AppPrefs> prefsProvider;
    public final NetworkModule module;


    public HeaderInterceptorFactory(NetworkModule module, Provider<AppPrefs> pref) {
        this.module = module;
        this.prefsProvider = pref;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = module;
        AppPrefs pref = prefsProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(pref, "pref");
        return new SignatureInterceptor(pref);
    }
}
